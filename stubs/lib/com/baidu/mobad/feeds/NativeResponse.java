// Stand-in for the Baidu ads SDK (com.baidu.mobad.feeds.NativeResponse): one native ad. The stand-in never makes one.
package com.baidu.mobad.feeds;

import android.view.View;

import java.util.List;

public interface NativeResponse {

    /** Title. */
    String getTitle();

    /** Image url. */
    String getImageUrl();

    /** Urls of several pictures. */
    List<String> getMultiPicUrls();

    /** Handles a click on the view showing the ad. */
    void handleClick(View view);
}
