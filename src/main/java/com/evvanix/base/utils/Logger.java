/*
 * Writes a tag and value to the debug log through LogUtils.debug.
 */
package com.evvanix.base.utils;

/**
 * Another name for LogUtils.
 */
public class Logger {

    public static void log(String tag, Object value) {
        LogUtils.debug(tag, value);
    }
}
