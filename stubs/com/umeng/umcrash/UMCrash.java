/*
 * Stand-in for the Umeng SDK (com.umeng, not served by the registry). The analytics and crash service is not rebuilt: reports only go to the local log.
 */
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {

    public static void generateCustomLog(Throwable e, String type) {
        Log.w("UMCrash", "custom log " + type, e);
    }
}
