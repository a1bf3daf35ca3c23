/*
 * Stand-in for the HeyTap (OPPO) Push SDK (a vendor AAR the registry does not serve). The push service is not rebuilt: registration always fails, so there is never a registration id.
 */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    /** Response code of a registration: the push service is not available. */
    public static final int CODE_UNSUPPORTED = -1;

    public static void init(Context context, boolean debug) {
    }

    /** No HeyTap push service is present here. */
    public static boolean isSupportPush() {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onRegister(CODE_UNSUPPORTED, null);
        }
    }

    /** Null: nothing was registered. */
    public static String getRegisterID() {
        return null;
    }
}
