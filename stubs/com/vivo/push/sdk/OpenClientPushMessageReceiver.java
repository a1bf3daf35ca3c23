/*
 * Stand-in for the vivo Push SDK (a vendor AAR the registry does not serve). The push service is not rebuilt: nothing registers, so there is never a registration id.
 * The receiver the app extends; with no push service, no broadcast ever reaches it.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
