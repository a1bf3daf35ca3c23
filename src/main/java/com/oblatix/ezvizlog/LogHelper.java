/*
 * Writes the library's own debug lines and warnings to logcat under one tag.
 */
package com.oblatix.ezvizlog;

import android.util.Log;

/**
 * 日志库自身的调试输出
 */
public class LogHelper {

    public static final String TAG = "OblatixLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(Throwable e) {
        Log.w(TAG, e);
    }
}
