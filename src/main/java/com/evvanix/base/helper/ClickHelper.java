/*
 * Checks for fast clicks on a view ID by forwarding to FastClickUtils unchanged.
 */
package com.evvanix.base.helper;

/**
 * Another name for com.evvanix.base.click.FastClickUtils.
 */
public class ClickHelper {

    public static boolean isFastClick(int viewId) {
        return com.evvanix.base.click.FastClickUtils.isFastClick(viewId);
    }
}
