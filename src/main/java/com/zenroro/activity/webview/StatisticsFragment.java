/*
 * Hosts a WebView, created in code, that loads the given url with JavaScript and DOM storage on.
 * The title view and back button belong to the host screen and are passed in. The page title goes
 * to the title view, and the back button shows only while the WebView has history. Both happen
 * only while this fragment is the visible page. setUserVisibleHint rechecks the back button when
 * the page becomes visible, since another page may have changed it.
 */
package com.zenroro.activity.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 综合页：在 WebView 中显示统计网页。网页标题写到主界面标题栏；能后退时显示标题栏的返回按钮，点击即后退。
 */
@SuppressLint("ValidFragment")
public class StatisticsFragment extends Fragment {
    private TextView titleView;
    private RelativeLayout backView;
    private String url;
    private WebView webView;

    /**
     * This constructor leaves titleView, backView and url null, so such an instance shows an empty
     * WebView with no title or back handling.
     */
    public StatisticsFragment() {
    }

    public StatisticsFragment(TextView titleView, RelativeLayout backView, String url) {
        this.titleView = titleView;
        this.backView = backView;
        this.url = url;
    }

    public static StatisticsFragment getInstance(TextView titleView, RelativeLayout backView, String url) {
        return new StatisticsFragment(titleView, backView, url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                // Each finished load can change the history, so the back button is checked again
                // here.
                updateBack();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // getUserVisibleHint stops a hidden page from overwriting the title of the page in
                // view.
                if (titleView != null && getUserVisibleHint() && title != null) {
                    titleView.setText(title);
                }
            }
        });
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    }
                }
            });
        }
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    private void updateBack() {
        if (backView != null && getUserVisibleHint()) {
            // webView is null after onDestroyView, so the button is hidden in that case.
            backView.setVisibility(webView != null && webView.canGoBack() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && webView != null) {
            updateBack();
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
