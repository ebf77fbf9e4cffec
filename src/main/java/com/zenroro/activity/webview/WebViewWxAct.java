/*
 * Sets up the layout's WebView with JavaScript, DOM storage and wide-viewport overview scaling,
 * then calls load(). Subclasses override getPageTitle and load to show other content, since
 * onCreate calls both. The back key steps back through page history before it leaves the screen.
 */
package com.zenroro.activity.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;

/**
 * 网页：打开 "objid" 给出的地址，标题为 "objname"。
 */
public class WebViewWxAct extends BaseAct {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_webview);
        initToolbar(getPageTitle());
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        load();
    }

    protected String getPageTitle() {
        return getIntent().getStringExtra("objname");
    }

    protected void load() {
        String url = getIntent().getStringExtra("objid");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity closes only once no history is left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
