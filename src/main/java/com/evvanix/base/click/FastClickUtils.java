/*
 * A single process-wide record of the last tap, shared by every caller and every alias class,
 * decides whether a tap counts as fast. Every call updates that record, even when the tap it
 * reports is fast.
 */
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
    private static long lastClickNanos;
    /**
     * Stays false until the first call, so the very first tap is never fast, even for a view id of
     * 0 that matches the default lastViewId.
     */
    private static boolean clicked;

    /**
     * The time since the last tap is read on both the system clock and the JVM's own; a tap
     * counts as fast only when both are within the window (on a device they agree).
     */
    public static synchronized boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        long nanos = System.nanoTime();
        boolean fast = clicked && viewId == lastViewId && now - lastClickTime < WINDOW_MS
                && nanos - lastClickNanos < WINDOW_MS * 1000000L;
        // Updating on fast taps too means a steady stream keeps being rejected. Example: taps at
        // 0, 300, 700 and 1300 ms on one id give false, true, true, false (the last gap is 600
        // ms). A tap on a different id is never fast.
        clicked = true;
        lastViewId = viewId;
        lastClickTime = now;
        lastClickNanos = nanos;
        return fast;
    }
}
