/*
 * Opens the PerfectBabyInfo page of DeviceWatch through RNDeviceNavigator with the watch's serial
 * and model. deviceInfo must not be null, since both are read from it.
 */
package com.videogo.reactnative.navigator;

import android.app.Activity;
import android.content.Intent;

import com.videogo.model.v3.device.DeviceInfo;

/**
 * Opens the React Native pages of children's watches.
 */
public class RNDeviceWatchNavigator {

    public static void startRnDeviceWatchPerfectBabyInfoPage(Activity activity, DeviceInfo deviceInfo) {
        Intent intent = RNDeviceNavigator.pageIntent(activity, "DeviceWatch", "PerfectBabyInfo");
        intent.putExtra("subSerial", deviceInfo.getDeviceSerial());
        intent.putExtra("deviceModel", deviceInfo.getDeviceType());
        RNDeviceNavigator.startPage(activity, intent);
    }
}
