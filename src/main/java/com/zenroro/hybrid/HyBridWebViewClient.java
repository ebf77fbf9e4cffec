/*
 * Routes each link the WebView is about to follow. Hybrid-scheme links go to the first registered
 * UrlHandler whose host matches. http and https links load in this same WebView. Links with any
 * other scheme are left for the WebView to handle. Handlers must be added with addHyBridUrlHandler
 * before links are followed.
 */
package com.zenroro.hybrid;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps ordinary http(s) pages in the WebView and hands "hybrid://<host>?..." links to the
 * UrlHandler registered for that host.
 */
public class HyBridWebViewClient extends WebViewClient {
    /**
     * Searched in insertion order. The first handler whose host matches wins, so a later handler
     * for the same host is never reached.
     */
    private final List<UrlHandler> handlers = new ArrayList<>();

    public HyBridWebViewClient(Activity activity, WebView webView) {
    }

    public void addHyBridUrlHandler(UrlHandler handler) {
        handlers.add(handler);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (UrlHandler.HYBRID_SCHEME.equals(scheme)) {
            for (UrlHandler handler : handlers) {
                if (handler.getHandledUrlHost().equals(uri.getHost())) {
                    return handler.handleUrl(uri);
                }
            }
            // A hybrid link with no matching handler is swallowed: true keeps the WebView from
            // loading it.
            return true;
        }
        if (UrlHandler.HTTP.equals(scheme) || UrlHandler.HTTPS.equals(scheme)) {
            view.loadUrl(url);
            return true;
        }
        return false;
    }
}
