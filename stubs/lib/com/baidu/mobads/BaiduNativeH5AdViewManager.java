// Stand-in for the Baidu ads SDK (com.baidu.mobads.BaiduNativeH5AdViewManager): makes the ad views.
package com.baidu.mobads;

import android.content.Context;

public class BaiduNativeH5AdViewManager {

    private static final BaiduNativeH5AdViewManager INSTANCE = new BaiduNativeH5AdViewManager();

    public static BaiduNativeH5AdViewManager getInstance() {
        return INSTANCE;
    }

    /** A view for the placement, on the given background. */
    public BaiduNativeH5AdView getBaiduNativeH5AdView(Context context, BaiduNativeAdPlacement placement, int backgroundResId) {
        BaiduNativeH5AdView view = new BaiduNativeH5AdView(context);
        view.setBackgroundResource(backgroundResId);
        return view;
    }
}
