/*
 * Writes to Android's Log at debug, info or error level. Most methods are other names that lead to
 * debug(tag, value) or e(tag, value), so output differs only by level and tag.
 */
package com.evvanix.base.utils;

import android.util.Log;

/**
 * Logging for the whole app. Every value after the tag is written with String.valueOf, so null,
 * numbers, lists and beans all log. The one-argument forms log under the tag "LogUtils".
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void debug(String msg) {
        // Goes out under TAG at debug level.
        debug(TAG, msg);
    }

    public static void debug(String tag, Object value) {
        // Example: debug("Net", 5) writes "5" under tag Net, and a null value writes "null".
        Log.d(tag, String.valueOf(value));
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void log(String tag, Object value) {
        debug(tag, value);
    }

        public static void d(String tag, Object value) {
        debug(tag, value);
    }

    public static void print(String msg) {
        debug(msg);
    }

    public static void print(String tag, Object value) {
        debug(tag, value);
    }

        public static void printValue(String tag, Object value) {
        debug(tag, value);
    }

        public static void i(String tag, Object value) {
        // Info level, unlike the debug-level aliases above.
        Log.i(tag, String.valueOf(value));
    }

    public static void e(String msg) {
        // Error level under TAG; logError forwards here.
        e(TAG, msg);
    }

    public static void e(String tag, Object value) {
        Log.e(tag, String.valueOf(value));
    }

    public static void e(String tag, Object value, Throwable tr) {
        // Log.e adds the throwable's stack trace after the message.
        Log.e(tag, String.valueOf(value), tr);
    }

    public static void logError(String msg) {
        e(msg);
    }
}
