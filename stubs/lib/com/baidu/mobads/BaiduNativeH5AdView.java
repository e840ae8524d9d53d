// Stand-in for the Baidu ads SDK (com.baidu.mobads.BaiduNativeH5AdView, members named as the app calls them): an ad view that is never filled.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.baidu.mobad.feeds.RequestParameters;

public class BaiduNativeH5AdView extends RelativeLayout {

    private a_2 eventListener;

    public BaiduNativeH5AdView(Context context) {
        super(context);
    }

    public void setEventListener(a_2 listener) {
        this.eventListener = listener;
    }

    /** Requests an ad; the listener hears on the main thread that none was filled. */
    public void a(RequestParameters parameters) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.a("no ad filled");
                }
            }
        });
    }

    /** Records that the ad was shown; with no ad there is nothing to record. */
    public void a() {
    }

    public interface a_2 {
        /** Ad clicked. */
        void a();

        /** Ad shown. */
        void b();

        /** No ad, with the reason. */
        void a(String message);

        /** Ad data loaded. */
        void c();
    }
}
