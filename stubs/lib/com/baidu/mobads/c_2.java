// Stand-in for the Baidu ads SDK (com.baidu.mobads.c_2, names as the app calls them): ads inside a WebView. No ad is ever shown, so it takes over no page event.
package com.baidu.mobads;

import android.graphics.Bitmap;
import android.webkit.WebView;

public class c_2 {

    /** Sets the listener; with no ad it never hears anything. */
    public void a(d_2 listener) {
    }

    /** Page started. */
    public void a(WebView view, String url, Bitmap favicon) {
    }

    /** True when the url is an ad's own; none is. */
    public boolean a(WebView view, String url) {
        return false;
    }

    /** Page finished. */
    public void a(WebView view) {
    }

    /** Page failed. */
    public void a(WebView view, int errorCode, String description, String failingUrl) {
    }
}
