// Stand-in for the Baidu ads SDK (com.baidu.mobads.BaiduHybridAdManager): ads inside a WebView. No ad is ever shown, so it takes over no page event.
package com.baidu.mobads;

import android.graphics.Bitmap;
import android.webkit.WebView;

public class BaiduHybridAdManager {

    /** Sets the listener; with no ad it never hears anything. */
    public void setBaiduHybridAdViewListener(BaiduHybridAdViewListener listener) {
    }

    /** Page started. */
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    /** True when the url is an ad's own; none is. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /** Puts the ads' script bridge into the finished page; with no ad there is none. */
    public void injectJavaScriptBridge(WebView view) {
    }

    /** Page failed. */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
