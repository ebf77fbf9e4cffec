/*
 * Shows the bundled privacy-policy HTML string in the inherited WebView, titled from a string
 * resource instead of the intent.
 */
package com.zenroro.activity.webview;

import com.zenroro.R;

/**
 * 隐私政策：登录页“隐私政策”打开，显示应用内置的政策文本。
 */
public class LogStateWebAct extends WebViewWxAct {

    @Override
    protected String getPageTitle() {
        return getString(R.string.privacy_title);
    }

    @Override
    protected void load() {
        webView.loadDataWithBaseURL(null, getString(R.string.privacy_policy), "text/html", "utf-8", null);
    }
}
