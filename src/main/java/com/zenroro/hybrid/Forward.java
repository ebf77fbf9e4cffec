/*
 * Opens a hybrid "forward" link in a new web screen. The link's url parameter goes to WebViewWxAct
 * as the "objid" extra, and its title parameter goes as "objname". HyBridWebViewClient picks this
 * handler when the link's host matches.
 */
package com.zenroro.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zenroro.activity.webview.WebViewWxAct;

/**
 * "hybrid://forward?url=...&title=..." opens the url in a new web screen.
 */
public class Forward implements UrlHandler {
    private final Activity activity;

    public Forward(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleUrl(Uri uri) {
        String url = uri.getQueryParameter("url");
        // Without a url the link is not consumed, and false goes back through
        // shouldOverrideUrlLoading to the WebView.
        if (url == null) {
            return false;
        }
        Intent intent = new Intent(activity, WebViewWxAct.class);
        intent.putExtra("objid", url);
        intent.putExtra("objname", uri.getQueryParameter("title"));
        activity.startActivity(intent);
        return true;
    }

    @Override
    public String getHandledUrlHost() {
        return "forward";
    }
}
