package com.jd.lib.jshopcore.jshop.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Time conversion tools.
 */
public final class DateTimeUtils {
    private static SimpleDateFormat formatter;

    static {
        // The pattern uses the device's default locale and time zone, so the same string can give
        // different millis on different devices.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /***
     * Convert "yyyy-MM-dd HH:mm:ss" format time strings into long type, 0 on failure
     */
    public static long parseTime(String time) {
        // 0 is returned for null, unparseable or failing input. It can't be told apart from a real
        // epoch time.
        long pTimes = 0;
        try {
            pTimes = formatter.parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pTimes;
    }

    /***
     * Convert the time in milliseconds to a locale-formatted string
     */
    public static String formatTime(long time) {
        Date d = new Date(time);
        // The output format follows the device locale, so it is meant for display, not for parsing
        // back with parseTime.
        return d.toLocaleString();
    }
}
