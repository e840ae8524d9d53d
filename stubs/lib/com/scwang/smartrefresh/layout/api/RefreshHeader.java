// Stand-in for SmartRefreshLayout 1.1.0 (com.scwang.smartrefresh.layout.api.RefreshHeader): the header a layout drives.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The library's header also requires getSpinnerStyle, onMoving, onReleased and onStartAnimator.
 */
public interface RefreshHeader {

    /** The view shown above the content. */
    @NonNull
    View getView();

    /** Called on each change of the layout's refresh state. */
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /** Called when the refresh ends; returns how long (ms) the finished header stays before it closes. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
