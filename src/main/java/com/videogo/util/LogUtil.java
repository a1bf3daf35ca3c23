/*
 * Sends log lines to android.util.Log behind a runtime switch checked per call; the warning and
 * error paths bypass it. The methods ending in Log only forward to the short-named ones. printLog
 * adds elapsed time on top of the debug path.
 */
package com.videogo.util;

import android.util.Log;

import com.videogo.constant.Config;

/**
 * 日志工具：经 android.util.Log 输出。调试、信息级日志只在日志开关打开时输出，警告和错误总是输出。
 */
public class LogUtil {

    public static final String TAG = "LogUtil";

    /**
     * 日志开关，Config.LOGGING 或灰度配置（setLogEnable）打开
     */
    private static volatile boolean logEnable = false;

    /**
     * Setting false does not silence output while Config.LOGGING is true, since isLogEnable ORs
     * the two.
     */
    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static boolean isLogEnable() {
        return logEnable || Config.LOGGING;
    }

    public static void v(String tag, String msg) {
        if (isLogEnable()) {
            // String.valueOf turns a null msg into the text "null" before it reaches Log; every
            // method here does the same.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isLogEnable()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (isLogEnable()) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void debugLog(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (isLogEnable()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void infoLog(String tag, String msg) {
        i(tag, msg);
    }

    public static void w(String tag, String msg) {
        // Warnings and errors print whatever the switch says.
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, Throwable tr) {
        Log.w(tag, tr);
    }

    public static void warnLog(String tag, String msg) {
        w(tag, msg);
    }

    public static void warnLog(String tag, Throwable tr) {
        w(tag, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void errorLog(String tag, String msg) {
        e(tag, msg);
    }

    public static void errorLog(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    /**
     * 输出一条耗时日志：msg 加上自 startTime（毫秒）起经过的时间
     */
    public static void printLog(String msg, long startTime) {
        // Goes through d, so it prints only when logging is enabled. With startTime 1000 and now
        // 1250 the line reads "msg cost:250ms".
        d(TAG, msg + " cost:" + (System.currentTimeMillis() - startTime) + "ms");
    }
}
