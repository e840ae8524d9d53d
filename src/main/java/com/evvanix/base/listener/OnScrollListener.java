/*
 * Reports scroll direction from the sign of the vertical delta in RecyclerView's onScrolled.
 */
package com.evvanix.base.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Tells which way a RecyclerView scrolled: toward its end (onScrollDown) or its start (onScrollUp).
 */
public abstract class OnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A dy of 0, such as a horizontal-only scroll, calls neither method.
        if (dy > 0) {
            onScrollDown();
        } else if (dy < 0) {
            onScrollUp();
        }
    }

    public abstract void onScrollUp();

    public abstract void onScrollDown();
}
