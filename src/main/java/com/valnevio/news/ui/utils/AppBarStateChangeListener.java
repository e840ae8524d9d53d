/*
 * Turns the AppBarLayout's raw offsets into three states and calls onStateChanged only when the
 * state differs from the last one.
 */
package com.valnevio.news.ui.utils;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout 展开、折叠状态监听：状态改变时回调一次
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first offset partway through the range produces no callback.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State state;
        if (offset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            // Offsets are zero or negative: with a scroll range of 300, -300 is COLLAPSED and -150
            // is IDLE.
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state, offset);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int offset);
}
