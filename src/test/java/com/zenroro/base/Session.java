package com.zenroro.base;


import com.zenroro.StandIn;
import com.zenroro.activity.home.LoginAct;
import com.zenroro.base.https.NetworkManager;


import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;


/** The app's session with the stand-in server, for tests. */
public final class Session {
    private Session() {
    }

    /** Logs in through LoginAct as a user would, which opens the session and stores the login info. */
    public static void logIn(String name) throws Exception {
        StandIn.logIn(name);
    }

    /** Leaves the app a session cookie that the server no longer knows, as after a timeout. */
    public static void expire() {
        HttpUrl url = HttpUrl.parse("http://server.example:18089/");
        NetworkManager.getInstance().getCookieJar().saveFromResponse(url,
                Collections.singletonList(Cookie.parse(url, "JSESSIONID=expired; Path=/")));
    }
}
