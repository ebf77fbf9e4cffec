/*
 * Runs LoginAct against the server that StandIn starts before each test. fill builds a fresh
 * LoginAct, types both fields, sets the privacy and remember boxes and clicks login. logIn adds
 * the success path: it waits for the queued MainAct intent and builds MainAct from it. tabs reads
 * the pager's titles. The tests cover a remembered login followed by a forgotten one, the four
 * refusals in turn, and logout.
 */
package com.zenroro.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.base.utils.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login jobs, through LoginAct as the launcher runs it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActTest {

    @Before
    public void server() throws Exception {
        StandIn.startServer();
    }

    private static LoginAct fill(String name, String password, boolean privacy, boolean remember) {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name_et)).setText(name);
        ((EditText) login.findViewById(R.id.user_password_et)).setText(password);
        ((CheckBox) login.findViewById(R.id.state_check)).setChecked(privacy);
        ((CheckBox) login.findViewById(R.id.remember_pwd_check)).setChecked(remember);
        // Starts queued during setup are dropped, so any started activity seen afterwards comes
        // from the click.
        shadowOf(login).clearNextStartedActivities();
        // The click may answer at once from local checks or later from the server, so callers wait
        // on a toast or on a started activity.
        login.findViewById(R.id.user_login_btn).performClick();
        return login;
    }

    private static MainAct logIn(String name, boolean remember) throws Exception {
        // The password is fixed and the privacy box ticked, so only the login name and the
        // remember choice vary between callers.
        final LoginAct login = fill(name, "123456", true, remember);
        // peek leaves the intent queued, so getNextStartedActivity can still take it.
        StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        // A successful login also finishes LoginAct.
        assertTrue(login.isFinishing());
        return Robolectric.buildActivity(MainAct.class, next).setup().get();
    }

    /**
     * Joins the page titles with single spaces and trims the trailing one; pages 巡河, 待办 and 我的
     * give "巡河 待办 我的".
     */
    private static String tabs(Activity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(pager.getAdapter().getPageTitle(i)).append(' ');
        }
        return titles.toString().trim();
    }

    @Test
    public void logInOpensTheMainScreenStoresTheUserAndRemembersThePassword() throws Exception {
        MainAct main = logIn("zhanghe", true);
        // This user gets four tabs and the next login below gets three, so the tab set depends on
        // the user.
        assertEquals("综合 巡河 待办 我的", tabs(main));
        assertEquals("张河长", Storage.getUserInfo().getUsername());

        // A fresh LoginAct must prefill both the name and the password saved by the remembered
        // login.
        LoginAct again = Robolectric.buildActivity(LoginAct.class).setup().get();
        assertEquals("zhanghe", ((EditText) again.findViewById(R.id.login_name_et)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.user_password_et)).getText().toString());

        // The second login does not remember, and afterwards the next LoginAct shows an empty name
        // field.
        assertEquals("巡河 待办 我的", tabs(logIn("licz", false)));
        LoginAct forgotten = Robolectric.buildActivity(LoginAct.class).setup().get();
        assertEquals("", ((EditText) forgotten.findViewById(R.id.login_name_et)).getText().toString());
    }

    @Test
    public void missingFieldsUntickedPrivacyAndAWrongPasswordAreRefused() throws Exception {
        // Each refusal is confirmed by its own toast, in the order the checks run: name, password,
        // privacy, then the server.
        fill("", "123456", true, false);
        StandIn.waitFor(() -> "登录名不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // A password of a single space is refused as empty.
        fill("zhanghe", " ", true, false);
        StandIn.waitFor(() -> "登录密码不能为空".equals(ShadowToast.getTextOfLatestToast()));
        fill("zhanghe", "123456", false, false);
        StandIn.waitFor(() -> "请查看并同意隐私政策内容！".equals(ShadowToast.getTextOfLatestToast()));
        final LoginAct wrong = fill("zhanghe", "wrong", true, false);
        StandIn.waitFor(() -> "登陆失败 : 用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A login the server refuses starts nothing and keeps the screen open.
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertFalse(wrong.isFinishing());
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() throws Exception {
        MainAct main = logIn("zhanghe", false);
        shadowOf(main).clickMenuItem(R.id.action_logout);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        // The LoginAct intent must carry CLEAR_TASK, and the stored username must be null
        // afterwards.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(Storage.getUserInfo().getUsername());
    }
}
