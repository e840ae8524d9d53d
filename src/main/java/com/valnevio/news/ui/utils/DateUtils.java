/*
 * Formats feed timestamps as relative Chinese labels by parsing them and comparing them with the
 * current clock.
 */
package com.valnevio.news.ui.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The time label of the feed rows: how long ago a row's "yyyy-MM-dd HH:mm:ss" time was.
 */
public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateUtils() {
    }

    /**
     * "刚刚" under a minute, then minutes, hours and days ago; a month and more shows the date.
     * A time that is not in the row format is shown as it came.
     */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date;
        try {
            // A new SimpleDateFormat is made on every call; the class is not thread-safe, so a
            // shared instance would need locking.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        // A time in the future gives a negative gap and so reads 刚刚.
        long ago = System.currentTimeMillis() - date.getTime();
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            // The divisions round down: 90 minutes is 5,400,000 ms, which gives 1小时前.
            return ago / HOUR + "小时前";
        } else if (ago < 30 * DAY) {
            // 29 days and 23 hours still reads 29天前; from 30 days on, the date is shown.
            return ago / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
