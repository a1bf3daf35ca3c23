/*
 * Stand-in for the vivo Push SDK (a vendor AAR the registry does not serve). The push service is not rebuilt: nothing registers, so there is never a registration id.
 */
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

public class PushClient {
    /** State reported to listeners: the push service is not available. */
    public static final int STATE_UNSUPPORTED = -1;
    private static PushClient instance;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() {
    }

    public void checkManifest() throws VivoPushException {
    }

    /** No vivo push service is present here. */
    public boolean isSupport() {
        return false;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(STATE_UNSUPPORTED);
        }
    }

    /** Null: nothing was registered. */
    public String getRegId() {
        return null;
    }
}
