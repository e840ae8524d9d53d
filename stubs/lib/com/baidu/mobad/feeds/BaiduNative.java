// Stand-in for the Baidu ads SDK (com.baidu.mobad.feeds.BaiduNative): native ad requests. No ad is ever filled: each request reports failure.
package com.baidu.mobad.feeds;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNative {

    private final BaiduNativeNetworkListener listener;

    /**
     * This stub never uses the activity or the ad place id. The Baidu SDK requests ads for that
     * place.
     */
    public BaiduNative(Activity activity, String adPlaceId, BaiduNativeNetworkListener listener) {
        this.listener = listener;
    }

    /** Requests ads; the listener hears on the main thread that none was filled. */
    public void makeRequest(RequestParameters parameters) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
            }
        });
    }

    public interface BaiduNativeNetworkListener {

        /** Ads loaded. */
        void onNativeLoad(List<NativeResponse> responses);

        /** No ad. */
        void onNativeFail(NativeErrorCode errorCode);
    }
}
