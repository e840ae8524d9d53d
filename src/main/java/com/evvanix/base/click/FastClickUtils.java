package com.evvanix.base.click;

import android.os.SystemClock;

/**
 * Guard for click handlers: a repeated tap on the same view id within the window is reported as
 * fast, and the handler drops it.
 */
public class FastClickUtils {

    private static final long WINDOW_MS = 500;

    private static int lastViewId;
    private static long lastClickTime;
    private static boolean clicked;

    public static synchronized boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = clicked && viewId == lastViewId && now - lastClickTime < WINDOW_MS;
        clicked = true;
        lastViewId = viewId;
        lastClickTime = now;
        return fast;
    }
}
