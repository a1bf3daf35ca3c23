/*
 * Forwards Tinker's log calls to LogUtil at the matching level: each of v, d, i, w and e formats
 * its message through the shared helper first, and printErrStackTrace logs at error level with the
 * throwable passed along.
 */
package com.videogo.tinker.Log;

import com.tencent.tinker.loader.shareutil.ShareTinkerLog;
import com.videogo.util.LogUtil;

/**
 * Sends Tinker's log lines to the app's own log.
 */
public class MyLogImp implements ShareTinkerLog.TinkerLogImp {

    /**
     * With no arguments the text is returned untouched, so a message holding a literal '%' is
     * never run through String.format.
     */
    private static String format(String format, Object... params) {
        return params == null || params.length == 0 ? format : String.format(format, params);
    }

    @Override
    public void v(String tag, String format, Object... params) {
        LogUtil.v(tag, format(format, params));
    }

    @Override
    public void d(String tag, String format, Object... params) {
        LogUtil.d(tag, format(format, params));
    }

    @Override
    public void i(String tag, String format, Object... params) {
        LogUtil.i(tag, format(format, params));
    }

    @Override
    public void w(String tag, String format, Object... params) {
        LogUtil.w(tag, format(format, params));
    }

    @Override
    public void e(String tag, String format, Object... params) {
        LogUtil.e(tag, format(format, params));
    }

    @Override
    public void printErrStackTrace(String tag, Throwable tr, String format, Object... params) {
        LogUtil.e(tag, format(format, params), tr);
    }
}
