package com.zenroro.base.https;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The one OkHttp client of the app (Retrofit, OkHttpUtils and Glide all use it). Every backend host
 * is the same server, so the cookie jar keeps one session for all of them: a cookie set by any host
 * is sent to every host (cookies marked secure only over HTTPS).
 */
public class NetworkManager {
    private static NetworkManager instance;

    private final CookieJar cookieJar;
    private final OkHttpClient client;
    private final Handler mainHandler;

    private NetworkManager() {
        cookieJar = new SessionCookieJar();
        client = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .addInterceptor(new LoggingInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public CookieJar getCookieJar() {
        return cookieJar;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Cookies keyed by name and path only, whatever host set them.
     */
    private static class SessionCookieJar implements CookieJar {
        private final Map<String, Cookie> cookies = new LinkedHashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
            for (Cookie cookie : list) {
                String key = cookie.name() + "@" + cookie.path();
                if (cookie.expiresAt() < System.currentTimeMillis()) {
                    cookies.remove(key);
                } else {
                    cookies.put(key, cookie);
                }
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            long now = System.currentTimeMillis();
            Iterator<Cookie> it = cookies.values().iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() < now) {
                    it.remove();
                } else if (url.encodedPath().startsWith(cookie.path())
                        && (!cookie.secure() || url.isHttps())) {
                    result.add(cookie);
                }
            }
            return result;
        }
    }
}
