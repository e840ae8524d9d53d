/*
 * Shows a web page in a WebView, with the title and URL taken from the extras "title" and "h5url",
 * and JavaScript enabled. On destroy it posts OpenPushEvent to EventBus, whatever page was shown.
 */
package com.valnevio.news.ui.my;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnevio.news.R;
import com.valnevio.news.module.event.OpenPushEvent;
import com.evvanix.base.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * A web page with a title, both from the extras "title" and "h5url" (the push-permission tutorial).
 * Leaving it posts OpenPushEvent, so the task tab checks again whether notifications are on.
 */
public class H5DetailsActivity extends BaseActivity {

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_details;
    }

    @Override
    protected void initView() {
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps links that are followed inside this WebView instead of
        // handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("h5url");
        // Without an "h5url" extra, the page stays blank while the title still shows.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // The event is posted before super.onDestroy, on every exit from this screen.
        EventBus.getDefault().post(new OpenPushEvent());
        super.onDestroy();
    }
}
