package com.oblatix.ezdatasource;

import android.util.Log;

/**
 * Global switches of the data source framework.
 */
public class EZDataSource {
    public static final String TAG = "EZDataSource";

    /**
     * Logs every request that a repository runs.
     */
    public static volatile boolean loggable = false;

    /**
     * Keeps the local stores in memory for the process (set for the main process only).
     */
    public static volatile boolean memoryCache = true;

    public static void log(String message) {
        if (loggable) {
            Log.d(TAG, message);
        }
    }
}
