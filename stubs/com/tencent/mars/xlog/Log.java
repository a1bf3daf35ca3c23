/*
 * Stand-in for Mars xlog (com.tencent.mars.xlog): the registry does not serve it and its logger is native-only.
 * Log entries go to the installed LogImp (by default android.util.Log) when their level is at
 * least the one set through Xlog.setLogLevel. There is no log file, so closing the appender has
 * nothing to close.
 */
package com.tencent.mars.xlog;

public class Log {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final int LEVEL_NONE = 6;

    public interface LogImp {
        void logV(String tag, String log);

        void logD(String tag, String log);

        void logI(String tag, String log);

        void logW(String tag, String log);

        void logE(String tag, String log);
    }

    private static LogImp logImp = new Xlog();

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static LogImp getImpl() {
        return logImp;
    }

    public static void appenderClose() {
    }

    public static void v(String tag, String msg) {
        if (logImp != null && Xlog.getLogLevel() <= LEVEL_VERBOSE) {
            logImp.logV(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (logImp != null && Xlog.getLogLevel() <= LEVEL_DEBUG) {
            logImp.logD(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (logImp != null && Xlog.getLogLevel() <= LEVEL_INFO) {
            logImp.logI(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (logImp != null && Xlog.getLogLevel() <= LEVEL_WARNING) {
            logImp.logW(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (logImp != null && Xlog.getLogLevel() <= LEVEL_ERROR) {
            logImp.logE(tag, msg);
        }
    }
}
