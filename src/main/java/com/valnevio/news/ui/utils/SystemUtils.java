/*
 * Forwards price formatting, screen width and the dp-to-pixel conversion to DeviceUtils under
 * other names.
 */
package com.valnevio.news.ui.utils;

/**
 * Older names of DeviceUtils helpers, kept for the callers that use them.
 */
public class SystemUtils {

    public static String getPrice(int money) {
        return DeviceUtils.formatMoney(money);
    }

    public static int getScreenWidth() {
        return DeviceUtils.getScreenWidth();
    }

    public static int dp2px(int dp) {
        return DeviceUtils.dp2px(dp);
    }
}
