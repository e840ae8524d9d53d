/*
 * Keeps a self-rescheduling task on the main looper that posts the stored token to the online
 * endpoint once a minute while the app's token flag is set. Starting the service restarts the
 * loop, destroying it stops the loop, and binding is not supported.
 */
package com.valnevio.news.ui.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.Hosts;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.app.LcApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Online timer ("计时服务"): while a user is logged in, tells the server once a minute that the user is online.
 */
public class TimerService extends Service {

    private static final long INTERVAL = 60 * 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With the flag off no request is made, but the loop keeps running, so reports resume
            // once a token is set.
            if (LcApp.is_token) {
                Map<String, Object> map = new HashMap<>();
                map.put("token", UserManager.getInstance().getToken());
                // Both results are ignored; a failed report simply waits for the next minute.
                RequestHelper.getInstance().post(Hosts.UPDATEUSERONLINE, map, new HTCallBack<HttpResponse<Object, Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<Object, Object> data) {
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
            }
            // Rescheduled after every run, so the cadence holds until removeCallbacks.
            handler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first means repeated starts never stack parallel loops; the first report comes
        // one interval later, not at once.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, INTERVAL);
        // If the system kills the service, it is not recreated on its own.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
