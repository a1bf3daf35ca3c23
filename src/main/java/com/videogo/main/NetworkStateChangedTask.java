package com.videogo.main;

import android.content.Context;

public class MainBroadcastReceiver$1 implements Runnable {
    public final Context context;

    public MainBroadcastReceiver$1(MainBroadcastReceiver receiver, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ApplicationInitializer.getInstance().checkApplicationInit();
        MainBroadcastReceiver.handleNetworkStateChanged(this.context);
    }
}
