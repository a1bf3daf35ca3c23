/*
 * Stand-in for the Meizu Push SDK (a vendor AAR the registry does not serve). The push service is not rebuilt: nothing registers, so there is never a push id.
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.util.Log;

public class PushManager {

    public static void register(Context context, String appId, String appKey) {
        Log.i("MzPushManager", "register " + appId + ": no push service, nothing registered");
    }

    public static void unRegister(Context context, String appId, String appKey) {
    }

    /** Null: nothing was registered. */
    public static String getPushId(Context context) {
        return null;
    }
}
