/*
 * Drives the change-password screen the way a user reaches it. open() logs in through
 * Session.main, taps the password item in the main menu, and builds PasswordAct from the intent
 * the main screen started. field() types into a TextInputLayout's EditText and returns the layout,
 * so a test can read its error afterwards. submit() fills all three fields, clears earlier toasts,
 * taps the submit button and waits for the toast that the server's answer produces. The first test
 * checks that local checks stop a submit; the second checks the server's refusal and acceptance.
 */
package com.zenroro.activity.home;

import android.support.design.widget.TextInputLayout;

import com.zenroro.R;
import com.zenroro.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 修改密码, opened from the main menu. The new password is the old one, so the shared user keeps his login. */
@RunWith(RobolectricTestRunner.class)
public class PasswordActTest {

    private static PasswordAct open() throws Exception {
        MainAct main = Session.main("wangxc");
        shadowOf(main).clickMenuItem(R.id.action_password);
        return Robolectric.buildActivity(PasswordAct.class, Session.next(main, PasswordAct.class)).setup().get();
    }

    private static TextInputLayout field(PasswordAct screen, int id, String text) {
        TextInputLayout field = (TextInputLayout) screen.findViewById(id);
        field.getEditText().setText(text);
        return field;
    }

    private static String submit(PasswordAct screen, String old, String new1, String new2) throws Exception {
        field(screen, R.id.oldpassword, old);
        field(screen, R.id.newpassword1, new1);
        field(screen, R.id.newpassword2, new2);
        // Clearing toasts first means the wait below can only be ended by the toast from this
        // submit, not one left from a previous call.
        ShadowToast.reset();
        Session.click(screen.findViewById(R.id.button6));
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emptyOrDifferingFieldsAreMarkedAndNothingIsSent() throws Exception {
        PasswordAct screen = open();
        // Reset here so that the assertNull at the end passes only if neither of the two clicks
        // below produced any toast.
        ShadowToast.reset();
        TextInputLayout old = field(screen, R.id.oldpassword, "");
        TextInputLayout new1 = field(screen, R.id.newpassword1, "");
        TextInputLayout new2 = field(screen, R.id.newpassword2, "");
        Session.click(screen.findViewById(R.id.button6));
        assertEquals("请输入原来的密码", old.getError().toString());
        assertEquals("请输入新的密码", new1.getError().toString());
        assertEquals("请输入新的密码", new2.getError().toString());

        // The two new passwords differ only in their last digit, so the old field passes and both
        // new fields get the mismatch error.
        field(screen, R.id.oldpassword, "123456");
        field(screen, R.id.newpassword1, "654321");
        field(screen, R.id.newpassword2, "654320");
        Session.click(screen.findViewById(R.id.button6));
        assertEquals("密码不一致", new1.getError().toString());
        assertEquals("密码不一致", new2.getError().toString());

        // a sent change always ends in a toast (success, failure or no network)
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of idling the looper and sleeping 50 ms give a request about a second
            // to come back as a toast before the test asserts that none came.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChangeIsAcceptedAndAWrongOldPasswordIsRefusedByTheServer() throws Exception {
        PasswordAct screen = open();
        // The wrong old password goes first and the accepted change keeps 123456 as both old and
        // new, so the account can still log in with the same password afterwards.
        assertEquals("密码修改失败，请检查原密码", submit(screen, "wrong", "123456", "123456"));
        assertEquals("密码修改成功", submit(screen, "123456", "123456", "123456"));
    }
}
