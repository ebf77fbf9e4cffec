/*
 * Tests calls made after Session.expire has put an unknown JSESSIONID cookie in NetworkManager's
 * cookie jar. With the login that logIn stored, the ranks call is expected to end at its own URL
 * with SCORE in the body; with the stored login replaced, the same call is expected to end at
 * /index.htm.
 */
package com.zenroro.base.https;

import com.zenroro.base.Session;
import com.zenroro.base.utils.Storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoggingInterceptorTest {
    private static final Request RANKS = new Request.Builder().url("http://server.example:18089/ext/Scores?action=ranklist").build();

    @Test
    public void aCallSentToTheLoginPageIsRetriedAfterASilentReLoginWithTheStoredLogin() throws Exception {
        Session.logIn("zhanghe");
        Session.expire();
        try (Response response = NetworkManager.getInstance().getClient().newCall(RANKS).execute()) {
            // OkHttp's response.request() is the request behind the final response, so its URL
            // shows where the call ended up.
            assertTrue(response.request().url().toString().endsWith("/ext/Scores?action=ranklist"));
            assertTrue(response.body().string().contains("SCORE"));
        }

        Session.expire();
        // Replaces the login that logIn stored before the second expired call.
        Storage.setLoginInfo("bm8=", "bm8=");
        try (Response response = NetworkManager.getInstance().getClient().newCall(RANKS).execute()) {
            assertTrue(response.request().url().toString().endsWith("/index.htm"));
        }
    }
}
