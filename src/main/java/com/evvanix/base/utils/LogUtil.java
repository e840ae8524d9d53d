/*
 * Forwards debug logging to LogUtils; log(tag, value) is the same as debug(tag, value).
 */
package com.evvanix.base.utils;

/**
 * Another name for LogUtils.
 */
public class LogUtil {

    public static void debug(String msg) {
        LogUtils.debug(msg);
    }

    public static void debug(String tag, Object value) {
        LogUtils.debug(tag, value);
    }

    public static void log(String tag, Object value) {
        LogUtils.debug(tag, value);
    }
}
