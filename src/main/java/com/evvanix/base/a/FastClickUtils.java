package com.evvanix.base.a;

/**
 * Another name for com.evvanix.base.click.FastClickUtils.
 */
public class FastClickUtils {

    public static boolean isFastClick(int viewId) {
        return com.evvanix.base.click.FastClickUtils.isFastClick(viewId);
    }
}
