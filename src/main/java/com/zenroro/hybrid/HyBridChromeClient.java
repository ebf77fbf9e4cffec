/*
 * Replaces the WebView's JavaScript alert with a MaterialDialog that shows the message and one
 * positive button, built on the activity given to the constructor.
 */
package com.zenroro.hybrid;

import android.app.Activity;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Shows the page's JavaScript alerts as dialogs.
 */
public class HyBridChromeClient extends WebChromeClient {
    private final Activity activity;

    public HyBridChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new MaterialDialog.Builder(activity).content(message).positiveText("确定").show();
        // The alert is confirmed at once, so the page's alert() returns without waiting for the
        // tap. Returning true tells the WebView the alert was handled here.
        result.confirm();
        return true;
    }
}
