/*
 * Static helpers: a password length check, day tests built on the platform's DateUtils, and
 * formatting forwarded to DeviceUtils.
 */
package com.valnevio.news.ui.utils;

import android.text.format.DateUtils;

/**
 * Password rule of registration and reset, and the day helpers of the read lists.
 */
public class PasswordValidator {

    private PasswordValidator() {
    }

    /**
     * 8 to 15 characters, as the screens tell the user.
     */
    public static boolean isValid(String password) {
        // Length is counted in chars with inclusive bounds, so 8 and 15 pass while 7 or 16 fail;
        // null fails.
        return password != null && password.length() >= 8 && password.length() <= 15;
    }

    public static boolean isToday(long time) {
        return DateUtils.isToday(time);
    }

    public static boolean isYesterday(long time) {
        // Shifting by one day turns the question into "is it today": a time from yesterday plus 24
        // hours falls in today.
        return DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS);
    }

    public static String formatTime(long time) {
        return DeviceUtils.formatTime(time);
    }

    public static String formatPublishTime(long time) {
        return DeviceUtils.formatTime(time);
    }

    public static String getCurrencyUnit(int price) {
        return DeviceUtils.formatPrice(price);
    }
}
