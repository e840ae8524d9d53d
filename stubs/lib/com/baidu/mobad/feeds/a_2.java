// Stand-in for the Baidu ads SDK (com.baidu.mobad.feeds.a_2, names as the app calls them): native ad requests. No ad is ever filled: each request reports failure.
package com.baidu.mobad.feeds;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class a_2 {

    private final a_3 listener;

    public a_2(Activity activity, String adPlaceId, a_3 listener) {
        this.listener = listener;
    }

    /** Requests ads; the listener hears on the main thread that none was filled. */
    public void a(d parameters) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(NativeErrorCode.LOAD_AD_FAILED);
            }
        });
    }

    public interface a_3 {

        /** Ads loaded. */
        void a(List<NativeResponse> responses);

        /** No ad. */
        void a(NativeErrorCode errorCode);
    }
}
