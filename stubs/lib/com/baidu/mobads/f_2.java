// Stand-in for the Baidu ads SDK (com.baidu.mobads.f_2, names as the app calls them): makes the ad views.
package com.baidu.mobads;

import android.content.Context;

public class f_2 {

    private static final f_2 INSTANCE = new f_2();

    public static f_2 a() {
        return INSTANCE;
    }

    /** A view for the placement, on the given background. */
    public BaiduNativeH5AdView a(Context context, e_2 placement, int backgroundResId) {
        BaiduNativeH5AdView view = new BaiduNativeH5AdView(context);
        view.setBackgroundResource(backgroundResId);
        return view;
    }
}
