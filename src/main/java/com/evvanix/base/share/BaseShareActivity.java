/*
 * Keeps a process-wide static flag that is set once a share goes out; nothing here clears it.
 */
package com.evvanix.base.share;

/**
 * Remembers that a share went out (ShareUtils calls setIsShare after a successful WeChat send).
 */
public class BaseShareActivity {

    private static boolean isShare;

    public static void setIsShare() {
        isShare = true;
    }
}
