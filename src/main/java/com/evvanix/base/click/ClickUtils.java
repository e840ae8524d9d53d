/*
 * Forwards to FastClickUtils.isFastClick, so it shares that class's single last-tap record.
 */
package com.evvanix.base.click;

/**
 * Another name for com.evvanix.base.click.FastClickUtils.
 */
public class ClickUtils {

    public static boolean isFastClick(int viewId) {
        return com.evvanix.base.click.FastClickUtils.isFastClick(viewId);
    }
}
