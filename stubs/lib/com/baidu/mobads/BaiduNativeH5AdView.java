// Stand-in for the Baidu ads SDK (com.baidu.mobads.BaiduNativeH5AdView): an ad view that is never filled.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.baidu.mobad.feeds.RequestParameters;

public class BaiduNativeH5AdView extends RelativeLayout {

    private BaiduNativeH5EventListner eventListener;

    public BaiduNativeH5AdView(Context context) {
        super(context);
    }

    public void setEventListener(BaiduNativeH5EventListner listener) {
        this.eventListener = listener;
    }

    /** Requests an ad; the listener hears on the main thread that none was filled. */
    public void makeRequest(RequestParameters parameters) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onAdFail("no ad filled");
                }
            }
        });
    }

    /** Records that the ad was shown; with no ad there is nothing to record. */
    public void recordImpression() {
    }

    /** Listner: the SDK's own spelling. */
    public interface BaiduNativeH5EventListner {
        /** Ad clicked. */
        void onAdClick();

        /** Ad shown. */
        void onAdShow();

        /** No ad, with the reason. */
        void onAdFail(String message);

        /** Ad data loaded. */
        void onAdDataLoaded();
    }
}
