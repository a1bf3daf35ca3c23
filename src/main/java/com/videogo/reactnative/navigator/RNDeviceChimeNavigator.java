package com.videogo.reactnative.navigator;

import android.app.Activity;

/**
 * Opens the React Native pages that link a doorbell and a chime.
 */
public class RNDeviceChimeNavigator {

    public static void startRnRelevanceChime(Activity activity, String entry) {
        RNDeviceNavigator.startPage(activity, RNDeviceNavigator.pageIntent(activity, "DeviceRelevanceChime", entry));
    }

    public static void startRnRelevanceDoorBellPage(Activity activity, String entry) {
        RNDeviceNavigator.startPage(activity, RNDeviceNavigator.pageIntent(activity, "DeviceRelevanceDoorBell", entry));
    }
}
