/*
 * Activity built on BaseActivity's hooks. It supplies the layout, turns the title bar on, and in
 * initView sets the title and back icon and loads the passed URL into a JavaScript-enabled
 * WebView.
 */
package com.valnevio.news.ui.home;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnevio.news.R;
import com.evvanix.base.activity.BaseActivity;

/**
 * The share-instructions page (extra "url", the shareInfoUrl setting) in a web view under a title
 * bar with a back button.
 */
public class HomeShareWebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_share_web;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("分享说明");
        titleBar.setLeftIcon(R.mipmap.back);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links opened from the page inside this WebView instead of
        // handing them to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A missing or empty "url" extra loads nothing and leaves a blank page under the title
        // bar.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
