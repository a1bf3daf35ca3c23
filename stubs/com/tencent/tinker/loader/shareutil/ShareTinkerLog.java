/*
 * Stand-in for Tinker's com.tencent.tinker.loader.shareutil.ShareTinkerLog (Tinker is not served by
 * the registry): Tinker's log, which the app may point at its own TinkerLogImp.
 */
package com.tencent.tinker.loader.shareutil;

import android.util.Log;

public class ShareTinkerLog {

    public interface TinkerLogImp {
        void v(String tag, String format, Object... params);

        void d(String tag, String format, Object... params);

        void i(String tag, String format, Object... params);

        void w(String tag, String format, Object... params);

        void e(String tag, String format, Object... params);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... params);
    }

    private static final TinkerLogImp DEFAULT_IMP = new TinkerLogImp() {
        @Override
        public void v(String tag, String format, Object... params) {
            Log.v(tag, format(format, params));
        }

        @Override
        public void d(String tag, String format, Object... params) {
            Log.d(tag, format(format, params));
        }

        @Override
        public void i(String tag, String format, Object... params) {
            Log.i(tag, format(format, params));
        }

        @Override
        public void w(String tag, String format, Object... params) {
            Log.w(tag, format(format, params));
        }

        @Override
        public void e(String tag, String format, Object... params) {
            Log.e(tag, format(format, params));
        }

        @Override
        public void printErrStackTrace(String tag, Throwable tr, String format, Object... params) {
            Log.e(tag, format(format, params), tr);
        }
    };

    private static TinkerLogImp sImp = DEFAULT_IMP;

    public static void setTinkerLogImp(TinkerLogImp imp) {
        sImp = imp == null ? DEFAULT_IMP : imp;
    }

    public static TinkerLogImp getImpl() {
        return sImp;
    }

    /**
     * Only i, w and e have static forwarders in this stub, while Tinker's ShareTinkerLog also has
     * static v, d and printErrStackTrace; reach those through getImpl().
     */
    public static void i(String tag, String format, Object... params) {
        sImp.i(tag, format, params);
    }

    public static void w(String tag, String format, Object... params) {
        sImp.w(tag, format, params);
    }

    public static void e(String tag, String format, Object... params) {
        sImp.e(tag, format, params);
    }

    private static String format(String format, Object... params) {
        return params == null || params.length == 0 ? format : String.format(format, params);
    }
}
