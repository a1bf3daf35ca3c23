/*
 * Small formatting and parsing helpers around SimpleDateFormat in the default locale: a null input
 * gives "" and a parse failure gives 0. There is also a minutes-and-seconds duration formatter.
 * The Calendar and millisecond overloads of format both go through the Date version.
 */
package com.videogo.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化（默认时区和语言）
 */
public class EZDateFormat {

    /**
     * 时长格式：QUOTES 为 分'秒"，如 3'05"
     */
    public enum DurationFormat {
        QUOTES
    }

    public static String format(String pattern, Date date) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String format(String pattern, Calendar calendar) {
        return calendar == null ? "" : format(pattern, calendar.getTime());
    }

    public static String format(String pattern, long millis) {
        return format(pattern, new Date(millis));
    }

    /**
     * 解析为毫秒，失败返回 0
     */
    public static long parse(String pattern, String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            Date d = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            // A result of 0 cannot be told apart from a real epoch time.
            return d == null ? 0 : d.getTime();
        } catch (ParseException e) {
            LogUtil.errorLog("EZDateFormat", e.getMessage());
            return 0;
        }
    }

    /**
     * @param seconds 时长（秒）
     */
    public static String formatDuration(DurationFormat format, int seconds) {
        // Negative values become 0, and the format argument is not read. 185 gives 3'05", and 3600
        // gives 60'00" because minutes are never carried into hours. Locale.US keeps the digits
        // ASCII.
        int s = Math.max(seconds, 0);
        return String.format(Locale.US, "%d'%02d\"", s / 60, s % 60);
    }
}
