/*
 * Stand-in for Huawei HMS Push / AppGallery Connect (vendor AARs the registry does not serve). The push service is not rebuilt: there is never a token.
 * Nothing is ever delivered.
 */
package com.huawei.hms.push;

import android.content.Context;
import android.util.Log;

public class HmsMessaging {
    private static HmsMessaging instance;
    private boolean autoInitEnabled;

    private HmsMessaging() {
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }

    public void turnOnPush() {
        Log.i("HmsMessaging", "turnOnPush: no HMS Core here, no message will arrive");
    }

    public void turnOffPush() {
    }
}
