/*
 * Checks each OkHttp call that passes through it for an expired session and, if so, logs in again
 * and retries the call once. A session counts as expired when the final response's URL contains
 * /index.htm or its status is 500. In that case the interceptor posts the stored credentials from
 * getLoginRequest through the same chain. It replays the original request only if the login reply
 * contains orgidinfo; otherwise the first response is returned.
 */
package com.zenroro.base.https;

import android.util.Log;

import com.zenroro.base.utils.Storage;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();
        // This is the final response after OkHttp follows redirects, so its request() holds the
        // redirect target that the index-page check inspects.
        Response originalResponse = chain.proceed(originalRequest);
        // Session expired (redirected to the index page) or server error: log in again and retry once
        if (originalResponse.request().url().toString().indexOf("/index.htm") > -1||originalResponse.code() == 500) {

            Request loginRequest = getLoginRequest();
            Response loginResponse = chain.proceed(loginRequest);

            // string() reads the whole login body into memory; the body is then closed to release
            // its connection.
            final String result = loginResponse.body().string();
            Log.i("relogin body", result);
            loginResponse.body().close();
            if(result.indexOf("orgidinfo")>-1){
                // Closes the first response before the retry so that its connection is not left
                // open while the replayed call runs.
                originalResponse.close();
                originalResponse = chain.proceed(originalRequest);
                Log.i("login", "国企 。。。。。。。。。。。。。。。。。。。。。。");
            }
        }
        return originalResponse;
    }

    private Request getLoginRequest() {
        FormBody body = new FormBody.Builder()
                .add("username", Storage.getLoginInfo()[0])
                .add("password", Storage.getLoginInfo()[1])
                .build();
        Request request = new Request.Builder()
                .url("http://app.example:18089/login.do?action=login")
                .post(body)
                .build();
        return request;
    }
}
