/*
 * Stand-in for the Xiaomi MiPush SDK (a vendor AAR the registry does not serve). The push service is not rebuilt: nothing registers, so there is never a token.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {
    private static final String TAG = "MiPushClient";
    /** Result code of the switch calls: the push service is not available. */
    public static final long RESULT_UNSUPPORTED = -1L;

    public interface UPSTurnCallBack {
        void onResult(CodeResult result);
    }

    public static class CodeResult {
        private final long resultCode;

        public CodeResult(long resultCode) {
            this.resultCode = resultCode;
        }

        public long getResultCode() {
            return resultCode;
        }
    }

    /** No MIUI push service is present here, so the app must not choose this channel. */
    public static boolean shouldUseMIUIPush(Context context) {
        return false;
    }

    public static void registerPush(Context context, String appId, String appKey) {
        Log.i(TAG, "registerPush " + appId + ": no push service, nothing registered");
    }

    /** The registration id; null since nothing was ever registered. */
    public static String getRegId(Context context) {
        return null;
    }

    public static void turnOnPush(Context context, UPSTurnCallBack callBack) {
        if (callBack != null) {
            callBack.onResult(new CodeResult(RESULT_UNSUPPORTED));
        }
    }

    public static void turnOffPush(Context context, UPSTurnCallBack callBack) {
        if (callBack != null) {
            callBack.onResult(new CodeResult(RESULT_UNSUPPORTED));
        }
    }
}
