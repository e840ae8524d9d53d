// Stand-in for SmartRefreshLayout 1.1.0 (com.scwang.smartrefresh.layout.constant.RefreshState): the states of a refresh layout.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library also has PullDownCanceled, RefreshReleased and the TwoLevel states.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
