/*
 * Opens DeviceStory pages (index, setting and initSetting) through storyIntent, which puts the
 * serial and channel on a pageIntent, and starts them through RNDeviceNavigator.startPage.
 * sendRNDeviceStoryEvent opens nothing: it sends EventDeviceStoryUpdate to JS through
 * EZReactContextManager.
 */
package com.videogo.reactnative.navigator;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;

/**
 * Opens the React Native pages of story devices (child robots) and tells them of new stories.
 */
public class RNDeviceStoryNavigator {

    public static final String BIZ = "DeviceStory";

    public static void startRnDeviceStory(Activity activity, String deviceSerial, int channelNo, String name,
                                          DeviceInfo deviceInfo, CameraInfo cameraInfo) {
        // The index page also gets a name, the device model and the camera name, so neither
        // deviceInfo nor cameraInfo may be null.
        Intent intent = storyIntent(activity, "index", deviceSerial, channelNo);
        intent.putExtra("name", name);
        intent.putExtra("deviceModel", deviceInfo.getDeviceType());
        intent.putExtra("cameraName", cameraInfo.getCameraName());
        RNDeviceNavigator.startPage(activity, intent);
    }

    public static void startRnDeviceStotySetting(Activity activity, String deviceSerial, int channelNo) {
        RNDeviceNavigator.startPage(activity, storyIntent(activity, "setting", deviceSerial, channelNo));
    }

    public static void startRnStoryInitSetting(Activity activity, String deviceSerial, int channelNo) {
        RNDeviceNavigator.startPage(activity, storyIntent(activity, "initSetting", deviceSerial, channelNo));
    }

    /**
     * All three page methods use this, so every story page gets subSerial and channelNo under the
     * same keys.
     */
    private static Intent storyIntent(Activity activity, String entry, String deviceSerial, int channelNo) {
        Intent intent = RNDeviceNavigator.pageIntent(activity, BIZ, entry);
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("channelNo", channelNo);
        return intent;
    }

    /** A story push arrived for the device: its story pages reload their history. */
    public static void sendRNDeviceStoryEvent(String deviceSerial, int channelNo) {
        WritableMap event = Arguments.createMap();
        // The event's keys are deviceSerial and channelNo, not subSerial as in the page intents.
        event.putString("deviceSerial", deviceSerial);
        event.putInt("channelNo", channelNo);
        EZReactContextManager.sendEvent("EventDeviceStoryUpdate", event);
    }
}
