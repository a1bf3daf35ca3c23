/*
 * Stand-in for the Umeng SDK (com.umeng, not served by the registry). The analytics and crash service is not rebuilt: reports only go to the local log.
 */
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onProfileSignIn(String userId) {
        Log.i(TAG, "sign in: " + userId);
    }

    public static void onProfileSignIn(String provider, String userId) {
        Log.i(TAG, "sign in " + provider + ": " + userId);
    }

    public static void onEvent(android.content.Context context, String eventId) {
        Log.i(TAG, "event: " + eventId);
    }

    public static void onProfileSignOff() {
        Log.i(TAG, "sign off");
    }
}
