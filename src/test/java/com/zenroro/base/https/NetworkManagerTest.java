/*
 * Logs in through ApiService's Rx client instead of the login screen, then sends a plain request
 * to a second host through NetworkManager's client. The call must not end at /index.htm and its
 * body must contain SCORE. Session.expire runs first and puts an unknown session cookie in the jar
 * before the login.
 */
package com.zenroro.base.https;

import android.util.Base64;

import com.zenroro.StandIn;
import com.zenroro.base.Session;
import com.zenroro.interfaces.ApiService;
import com.zenroro.model.base.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    /**
     * Base64-encodes the text, puts a fixed Base64 prefix before it and encodes the result again.
     */
    private static String encode(String text) {
        String inner = Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
        // Base64.DEFAULT ends each result with a line break, so the inner result's line break is
        // part of the outer input.
        return Base64.encodeToString(("c3hoenQuenhtb2E=" + inner).getBytes(), Base64.DEFAULT);
    }

    @Test
    public void theSessionOfALoginOnTheApiHostServesCallsOnAnotherHost() throws Exception {
        StandIn.startServer();
        Session.expire();
        // toBlocking().first() blocks until the first User is emitted.
        User user = ApiService.createWithRxAndJson().login(encode("zhanghe"), encode("123456"), "true")
                .toBlocking().first();
        // An errcode of 0 is what the test takes as a successful login.
        assertEquals(0, user.getErrcode());

        Request ranks = new Request.Builder().url("http://river-office.example:18089/ext/Scores?action=ranklist").build();
        try (Response response = NetworkManager.getInstance().getClient().newCall(ranks).execute()) {
            assertFalse(response.request().url().toString().contains("/index.htm"));
            assertTrue(response.body().string().contains("SCORE"));
        }
    }
}
