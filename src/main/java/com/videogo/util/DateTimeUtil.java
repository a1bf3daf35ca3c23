/*
 * Converts between Date, Calendar, millisecond timestamps and strings in the default locale and
 * time zone. The string-to-millis, 19-character and time-window helpers all use the fixed
 * "yyyy-MM-dd HH:mm:ss" pattern. Every parser goes through parseStringToDate, which turns empty
 * input and parse errors into null, and its callers map that to 0 or null. The day calculations
 * work on copies, so the callers' calendars are not changed.
 */
package com.videogo.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateTimeUtil {

    public static final String TAG = "DateTimeUtil";

    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间按 format 格式化
     */
    public static String getNowTime(String format) {
        return formatDateToString(new Date(), format);
    }

    public static String formatDateToString(Date date, String format) {
        if (date == null) {
            return "";
        }
        // A new formatter is built for each call because SimpleDateFormat is not thread-safe and
        // must not be shared between threads.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * 解析失败返回 null
     */
    public static Date parseStringToDate(String date, String format) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            // SimpleDateFormat parses leniently by default, so out-of-range fields such as month
            // 13 roll over instead of failing. Text after the part that matches the pattern is
            // ignored.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            LogUtil.errorLog(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒，解析失败返回 0
     */
    public static long formatStringToLong(String date) {
        Date d = parseStringToDate(date, DATE_TIME_FORMAT);
        // A result of 0 cannot be told apart from a time that really is at the epoch.
        return d == null ? 0 : d.getTime();
    }

    /**
     * 19 位的 "yyyy-MM-dd HH:mm:ss" 转 Calendar，格式不对返回 null
     */
    public static Calendar convert19Calender(String date) {
        // The length check rejects strings with unpadded fields before parsing, for example a
        // single-digit month, which lenient parsing would otherwise accept.
        if (date == null || date.length() != 19) {
            return null;
        }
        Date d = parseStringToDate(date, DATE_TIME_FORMAT);
        if (d == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar;
    }

    /**
     * 毫秒时间戳转 Calendar
     */
    public static Calendar timestampCalendar(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar;
    }

    /**
     * "yyyyMMddHHmmss" 开头的时间串（后面可跟 3 位毫秒）转毫秒，格式不对返回 0
     */
    public static long get14TimeInMillis(String time) {
        if (time == null || time.length() < 14) {
            return 0;
        }
        Date d = parseStringToDate(time.substring(0, 14), "yyyyMMddHHmmss");
        if (d == null) {
            return 0;
        }
        long millis = d.getTime();
        // A 14-digit time followed by "123" gains 123 ms. A 16-character string gets no
        // milliseconds added, and neither do three characters that fail CommonUtils.isNumeric.
        if (time.length() >= 17 && CommonUtils.isNumeric(time.substring(14, 17))) {
            millis += Integer.parseInt(time.substring(14, 17));
        }
        return millis;
    }

    public static boolean isSameDate(Calendar c1, Calendar c2) {
        // Compares year and day-of-year, each read in that calendar's own time zone.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * from 到 to 相差的自然日数（to 在后为正）
     */
    public static int differentDays(Calendar from, Calendar to) {
        Calendar start = startOfDay(from);
        Calendar end = startOfDay(to);
        // Going from 23:00 one day to 01:00 the next gives two midnights 24 h apart, so the result
        // is 1. If a daylight-saving change makes that gap 23 h, then (23+12)/24 is about 1.46,
        // which still floors to 1.
        long diff = end.getTimeInMillis() - start.getTimeInMillis();
        // 加半天再取整，避开夏令时切换日少/多的一小时
        return (int) Math.floor((diff + 12 * 60 * 60 * 1000L) / (24 * 60 * 60 * 1000.0));
    }

    private static Calendar startOfDay(Calendar calendar) {
        // Works on a clone so the calendar the caller passed in keeps its time of day.
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * 当前时间是否在 start 和 end（"yyyy-MM-dd HH:mm:ss"）之间
     */
    public static boolean isTimeInNow(String start, String end) {
        long now = System.currentTimeMillis();
        Date startDate = parseStringToDate(start, DATE_TIME_FORMAT);
        Date endDate = parseStringToDate(end, DATE_TIME_FORMAT);
        // Both ends are inclusive. If either bound fails to parse, the result is false.
        return startDate != null && endDate != null && now >= startDate.getTime() && now <= endDate.getTime();
    }
}
