package com.evvanix.base.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops a second click arriving within MIN_CLICK_DELAY_TIME of the last one
 * it let through, and hands the others to onNoDoubleClick.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime;
    private boolean clicked;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (clicked && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return;
        }
        clicked = true;
        lastClickTime = now;
        onNoDoubleClick(v);
    }

    public abstract void onNoDoubleClick(View v);
}
