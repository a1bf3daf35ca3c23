/*
 * Deferred work that first runs the application initialization check, then hands the saved context
 * to the receiver's static network-state handler.
 */
package com.videogo.main;

import android.content.Context;

public class NetworkStateChangedTask implements Runnable {
    public final Context context;

    public NetworkStateChangedTask(MainBroadcastReceiver receiver, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ApplicationInitializer.getInstance().checkApplicationInit();
        MainBroadcastReceiver.handleNetworkStateChanged(this.context);
    }
}
