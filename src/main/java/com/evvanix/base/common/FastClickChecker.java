/*
 * Forwards to FastClickUtils.isFastClick, using the same shared last-tap record.
 */
package com.evvanix.base.common;

/**
 * Another name for com.evvanix.base.click.FastClickUtils.
 */
public class FastClickChecker {

    public static boolean isFastClick(int viewId) {
        return com.evvanix.base.click.FastClickUtils.isFastClick(viewId);
    }
}
