/*
 * Opens the page described by a WebviewBean passed under "url". Its title goes into the title bar,
 * and its URL is loaded into a WebView with JavaScript and DOM storage enabled. Back steps through
 * the WebView's history before the screen is left.
 */
package com.valnevio.news.ui.recruit;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnevio.news.R;
import com.valnevio.news.bean.WebviewBean;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;

/**
 * 网页：标题和地址由 extra "url"（WebviewBean）给出
 */
public class RecruitHowActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit_how;
    }

    @Override
    protected void initView() {
        // The starter has to put a WebviewBean under "url"; WonderfulMovementActivity does this.
        WebviewBean bean = (WebviewBean) getIntent().getSerializableExtra("url");
        titleBar.setTitle(bean.getTitle());
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(bean.getUrl());
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onBackPressed() {
        // After following two links, two back presses return to the first page and a third closes
        // the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
