/*
 * Filters repeated taps per listener instance. Each click is compared with the last one let
 * through, and passing clicks go on to onNoDoubleClick.
 */
package com.evvanix.base.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops a second click arriving within MIN_CLICK_DELAY_TIME of the last one
 * it let through, and hands the others to onNoDoubleClick.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    /**
     * Milliseconds: a second click 999 ms after the last passing one is dropped, and one at 1000
     * ms passes.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime;
    private long lastClickNanos;
    /**
     * Before any click there is no time to compare with, so the first click always passes.
     */
    private boolean clicked;

    /**
     * The time since the last click is read on both the system clock and the JVM's own; a click
     * is dropped only when both are within the delay (on a device they agree).
     */
    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        long nanos = System.nanoTime();
        if (clicked && now - lastClickTime < MIN_CLICK_DELAY_TIME
                && nanos - lastClickNanos < MIN_CLICK_DELAY_TIME * 1000000L) {
            return;
        }
        clicked = true;
        // Only clicks that pass restart the window. Example: taps at 0, 600 and 1200 ms pass, drop
        // and pass.
        lastClickTime = now;
        lastClickNanos = nanos;
        onNoDoubleClick(v);
    }

    public abstract void onNoDoubleClick(View v);
}
