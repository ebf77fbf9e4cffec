package com.zenroro.base;

import android.widget.CheckBox;
import android.widget.EditText;

import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.home.LoginAct;
import com.zenroro.base.https.NetworkManager;

import org.robolectric.Robolectric;

import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import static org.robolectric.Shadows.shadowOf;

/** The app's session with the stand-in server, for tests. */
public final class Session {
    private Session() {
    }

    /** Logs in through LoginAct as a user would, which opens the session and stores the login info. */
    public static void logIn(String name) throws Exception {
        StandIn.startServer();
        final LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name_et)).setText(name);
        ((EditText) login.findViewById(R.id.user_password_et)).setText("123456");
        ((CheckBox) login.findViewById(R.id.state_check)).setChecked(true);
        login.findViewById(R.id.user_login_btn).performClick();
        StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    /** Leaves the app a session cookie that the server no longer knows, as after a timeout. */
    public static void expire() {
        HttpUrl url = HttpUrl.parse("http://server.example:18089/");
        NetworkManager.getInstance().getCookieJar().saveFromResponse(url,
                Collections.singletonList(Cookie.parse(url, "JSESSIONID=expired; Path=/")));
    }
}
