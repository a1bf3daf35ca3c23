/*
 * Stand-in for Mars xlog (com.tencent.mars.xlog): the registry does not serve it and its logger is native-only.
 * Writes to android.util.Log and keeps the level below which entries are dropped.
 */
package com.tencent.mars.xlog;

public class Xlog implements Log.LogImp {
    private static volatile int logLevel = Log.LEVEL_VERBOSE;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    @Override
    public void logV(String tag, String log) {
        android.util.Log.v(tag, log);
    }

    @Override
    public void logD(String tag, String log) {
        android.util.Log.d(tag, log);
    }

    @Override
    public void logI(String tag, String log) {
        android.util.Log.i(tag, log);
    }

    @Override
    public void logW(String tag, String log) {
        android.util.Log.w(tag, log);
    }

    @Override
    public void logE(String tag, String log) {
        android.util.Log.e(tag, log);
    }
}
