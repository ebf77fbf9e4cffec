package com.zenroro;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zenroro.activity.home.LoginAct;
import com.zenroro.activity.home.MainAct;

import org.robolectric.Robolectric;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend's stand-in (stubs/server) once for the run, logs in through LoginAct, and waits on the main looper. */
public final class StandIn {
    private StandIn() {
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 18089), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Starts the stand-in if it is not listening; called first by each test that uses it. */
    public static synchronized void startServer() throws Exception {
        if (listening()) {
            return;
        }
        final Process server = new ProcessBuilder("bash", "stubs/server/run.sh")
                .redirectOutput(new File("target/server.log")).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 200 && !listening(); i++) {
            Thread.sleep(100);
        }
        if (!listening()) {
            fail("the stand-in server did not start (target/server.log)");
        }
    }

    /**
     * Logs the account (password 123456) in through LoginAct, privacy box ticked; returns the MainAct intent it starts.
     * Starts that the test's earlier steps left unread are forgotten first, so the next start is the login's.
     */
    public static Intent logIn(String account) throws Exception {
        startServer();
        final LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name_et)).setText(account);
        ((EditText) login.findViewById(R.id.user_password_et)).setText("123456");
        ((CheckBox) login.findViewById(R.id.state_check)).setChecked(true);
        shadowOf(login).clearNextStartedActivities();
        login.findViewById(R.id.user_login_btn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), main.getComponent().getClassName());
        return main;
    }

    public interface Condition {
        boolean met() throws Exception;
    }

    /** Runs the main looper until the condition holds (calls run on io threads), failing after 20 s. */
    public static void waitFor(Condition condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
