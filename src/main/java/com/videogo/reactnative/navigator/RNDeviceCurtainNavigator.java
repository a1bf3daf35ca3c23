/*
 * Opens the DeviceCurtain index page through RNDeviceNavigator. The page gets both the device
 * serial, as subSerial, and the curtain's own serial.
 */
package com.videogo.reactnative.navigator;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the React Native page of a smart curtain.
 */
public class RNDeviceCurtainNavigator {

    public static void startRnCurtainDetail(Activity activity, String deviceSerial, String curtainSerial) {
        Intent intent = RNDeviceNavigator.pageIntent(activity, "DeviceCurtain", "index");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("curtainSerial", curtainSerial);
        RNDeviceNavigator.startPage(activity, intent);
    }
}
