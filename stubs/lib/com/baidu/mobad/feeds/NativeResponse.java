// Stand-in for the Baidu ads SDK (com.baidu.mobad.feeds.NativeResponse, names as the app calls them): one native ad. The stand-in never makes one.
package com.baidu.mobad.feeds;

import android.view.View;

import java.util.List;

public interface NativeResponse {

    /** Title. */
    String a();

    /** Image url. */
    String b();

    /** Urls of several pictures. */
    List<String> e();

    /** Handles a click on the view showing the ad. */
    void b(View view);
}
