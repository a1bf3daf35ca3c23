package com.velrenix.appkillermanager.managers;

import android.content.Context;

/**
 * Entry point of the background-killer checks: init finds this phone, getDevice answers about it.
 */
public class KillerManager {

    /**
     * The settings the user may be sent to; each has its own "don't show again" flag.
     */
    public enum Actions {
        ACTION_AUTOSTART, ACTION_NOTIFICATIONS, ACTION_POWERSAVING
    }

    private static DevicesManager.Device device;

    public static synchronized void init(Context context) {
        device = DevicesManager.findDevice();
    }

    /**
     * Null before init and on a phone whose maker kills no background apps.
     */
    public static synchronized DevicesManager.Device getDevice() {
        return device;
    }
}
