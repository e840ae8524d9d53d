/*
 * Routes taps that pass NoDoubleClickListener's one-second filter to onViewClick, which does
 * nothing unless overridden.
 */
package com.evvanix.base.utils;

import android.view.View;

/**
 * The app's click listener: a NoDoubleClickListener (so it fits TitlePanel's setters) whose taps
 * arrive in onViewClick. An implementer overrides whichever of onClick, onNoDoubleClick or
 * onViewClick it needs.
 */
public abstract class ViewClickListener extends NoDoubleClickListener {

    @Override
    public void onNoDoubleClick(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
    }
}
