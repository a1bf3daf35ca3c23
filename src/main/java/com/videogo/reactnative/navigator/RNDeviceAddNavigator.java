/*
 * Builds add-device page intents through RNDeviceNavigator and starts them. The guide page takes
 * its biz and entry from a package config rather than from constants. The Bluetooth method opens
 * no page: it sends EventBluetoothStateChange to JS through EZReactContextManager.
 */
package com.videogo.reactnative.navigator;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.reactnative.YSRNModulePakageInfo;

/**
 * Opens the React Native pages of adding a device, and tells them when Bluetooth turns on (5) or
 * off (4).
 */
public class RNDeviceAddNavigator {

    /** The guide page the account's package config names for the device's category. */
    public static void openAddGuidePage(Activity activity, YSRNModulePakageInfo packageInfo, DeviceInfo deviceInfo) {
        // Biz and entry come from the config, so which page opens depends on the account. Both
        // packageInfo and deviceInfo are read, so neither may be null.
        Intent intent = RNDeviceNavigator.pageIntent(activity, packageInfo.getBiz(), packageInfo.getEntry());
        intent.putExtra("subSerial", deviceInfo.getDeviceSerial());
        intent.putExtra("deviceModel", deviceInfo.getDeviceType());
        intent.putExtra("deviceCategory", deviceInfo.getDeviceCategory());
        RNDeviceNavigator.startPage(activity, intent);
    }

    public static void startRnDevicePet(Activity activity, String entry) {
        RNDeviceNavigator.startPage(activity, RNDeviceNavigator.pageIntent(activity, "DevicePetFeeder", entry));
    }

    public static void opemSimCard4GPreGuid(Activity activity, String deviceSerial, String entry) {
        // A null entry falls back to the SimCard4GGuide page of ModuleAddDevice; any other entry
        // is used as given.
        Intent intent = RNDeviceNavigator.pageIntent(activity, "ModuleAddDevice", entry != null ? entry : "SimCard4GGuide");
        intent.putExtra("subSerial", deviceSerial);
        RNDeviceNavigator.startPage(activity, intent);
    }

    public static void sendRNEventBluteethStateChangge(int state) {
        WritableMap event = Arguments.createMap();
        // The state is forwarded unchanged, for example 5 when Bluetooth turns on.
        event.putInt("state", state);
        EZReactContextManager.sendEvent("EventBluetoothStateChange", event);
    }
}
