/*
 * Builds MainAct through Session.main for one user per case and drives a single behaviour each
 * time. In the login-message case, the dialog's positive button either opens ViewAct on a named
 * record or starts an ACTION_VIEW intent, whose page is then fetched with the app's own OkHttp
 * client. The badge case waits for the to-do count, then posts a PageEvent through EventBus that
 * zeroes both the badge and Formfield.DB_COUNT. The exit case installs a SecurityManager that
 * turns System.exit into an exception, and restores the previous manager in finally.
 */
package com.zenroro.activity.home;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.alviren.Screens;
import com.alviren.surveillance.activity.JkListAct;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.live.ViewAct;
import com.zenroro.base.https.NetworkManager;
import com.zenroro.events.PageEvent;
import com.zenroro.model.base.Formfield;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's own jobs: the login message, the video shortcut, the menu, the to-do badge and the double-back exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActTest {

    @Test
    public void aLoginMessageOpensTheRecordItNamesOrElseItsPage() throws Exception {
        MainAct main = Session.main("liuzr");
        // This user's message names a record, so confirming it starts ViewAct. ViewAct is then
        // built from that intent and must show the record's title.
        assertEquals("李村长上报了村党组织班子情况，请查阅。", Session.dialog().getContentView().getText().toString());
        Session.dialog().getActionButton(DialogAction.POSITIVE).performClick();
        ViewAct record = Robolectric.buildActivity(ViewAct.class, Session.next(main, ViewAct.class)).setup().get();
        Screens.waitText(record, "村党支部换届选举");

        // This user's message names no record, so confirming it starts an ACTION_VIEW intent on a
        // page instead.
        MainAct other = Session.main("zhouzg");
        assertEquals("《巡河工作规范》已发布，请及时学习。", Session.dialog().getContentView().getText().toString());
        Session.dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent page = shadowOf(other).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("http://app.example:18089/"));
        // The page is fetched through NetworkManager's client to check that it serves the notice;
        // try-with-resources closes the response.
        try (Response served = NetworkManager.getInstance().getClient().newCall(new Request.Builder().url(page.getDataString()).build()).execute()) {
            assertTrue(served.body().string().contains("巡河工作规范"));
        }
    }

    @Test
    public void theVideoShortcutAndTheMenuOpenTheirScreens() throws Exception {
        MainAct main = Session.main("zhanghe");
        Session.click(main.findViewById(R.id.tab_tv_left));
        Session.next(main, JkListAct.class);

        shadowOf(main).clickMenuItem(R.id.action_about);
        // AboutAct is built from the started intent so that its version label can be read from its
        // own layout.
        AboutAct about = Robolectric.buildActivity(AboutAct.class, Session.next(main, AboutAct.class)).setup().get();
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());

        shadowOf(main).clickMenuItem(R.id.action_password);
        Session.next(main, PasswordAct.class);
    }

    @Test
    public void theToDoBadgeShowsTheServerCountAndGoesWhenNoneAreLeft() throws Exception {
        MainAct main = Session.main("zhanghe");
        // The badge is child 1 of the third tab's view, and it becomes visible once the count has
        // arrived.
        main.tl2.getChildAt(2).performClick();
        final TextView badge = (TextView) ((ViewGroup) main.tl2.getChildAt(2)).getChildAt(1);
        StandIn.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // A positive DB_COUNT shows that the server's count was stored, and the badge text must
        // equal it.
        assertTrue(Formfield.DB_COUNT > 0);
        assertEquals(String.valueOf(Formfield.DB_COUNT), badge.getText().toString());

        // A PageEvent with a null payload, type dbnumber and which WHICH tells MainAct that no
        // to-dos remain. The checks follow the post directly, so the handler must run during post.
        PageEvent none = new PageEvent(null);
        none.setType(MainAct.dbnumber);
        none.setWhich(MainAct.WHICH);
        EventBus.getDefault().post(none);
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(0, Formfield.DB_COUNT);
    }

    /** System.exit reaches checkExit first: the test sees it as this exception, and the JVM stays. */
    private static class Exit extends SecurityException {
    }

    @Test
    public void backShowsAHintAndASecondBackWithinTwoSecondsExits() throws Exception {
        MainAct main = Session.main("licz");
        // The current manager is kept so it can be restored in finally; otherwise later tests in
        // the same JVM would still see System.exit throw.
        SecurityManager keep = System.getSecurityManager();
        // Both checkPermission overloads allow everything, which also lets finally put the old
        // manager back; only checkExit throws.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit();
            }
        });
        try {
            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            // The first press is consumed and shows the hint toast.
            assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            // Waiting past the two-second window makes the next press count as a new first press.
            Thread.sleep(2100); // MainAct reads the wall clock
            // The reset ensures the assertion below sees the second press's own toast.
            ShadowToast.reset();
            assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            // The late second press must neither finish the screen nor exit.
            assertFalse(main.isFinishing());
            try {
                // The third press falls within two seconds of the second, so MainAct calls
                // System.exit, which checkExit turns into Exit.
                main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
                fail("no exit");
            } catch (Exit expected) {
                // System.exit(0) was called
            }
        } finally {
            System.setSecurityManager(keep);
        }
    }
}
