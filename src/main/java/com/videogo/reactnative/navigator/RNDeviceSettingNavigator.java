/*
 * Opens DeviceSetting pages by entry. settingIntent adds the device's serial, model and category
 * to the base intent from RNDeviceNavigator.pageIntent. The camera, defence, detector and high
 * temperature methods then add channel or detector extras, while the battery, face service and PIR
 * pages take a bare serial. Every page starts through RNDeviceNavigator.startPage.
 */
package com.videogo.reactnative.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;

/**
 * Opens the React Native settings pages of a device: general settings (optionally scrolled to one
 * item), camera, defence, detector, battery, face service, PIR area and high temperature
 * reminders.
 */
public class RNDeviceSettingNavigator {

    /**
     * Shared biz of every page here; only the entry differs between methods.
     */
    public static final String BIZ = "DeviceSetting";

    /**
     * deviceInfo must not be null, because all three of its getters are called. Only
     * startDeviceSetting checks for null before it gets here.
     */
    private static Intent settingIntent(Context context, String entry, DeviceInfo deviceInfo) {
        Intent intent = RNDeviceNavigator.pageIntent(context, BIZ, entry);
        intent.putExtra("subSerial", deviceInfo.getDeviceSerial());
        intent.putExtra("deviceModel", deviceInfo.getDeviceType());
        intent.putExtra("deviceCategory", deviceInfo.getDeviceCategory());
        return intent;
    }

    public static void startDeviceSetting(Context context, DeviceInfo deviceInfo) {
        // Delegates with select set to null, so the page opens with no select extra.
        startDeviceSetting(context, deviceInfo, null);
    }

    /** select names the item of the settings page to show first; null shows the page's top. */
    public static void startDeviceSetting(Context context, DeviceInfo deviceInfo, String select) {
        if (deviceInfo == null) {
            return;
        }
        Intent intent = settingIntent(context, "index", deviceInfo);
        // When select is null the extra is left out, so the intent has no select key at all rather
        // than a null value.
        if (select != null) {
            intent.putExtra("select", select);
        }
        RNDeviceNavigator.startPage(context, intent);
    }

    public static void showCameraSettingWithCamera(Context context, DeviceInfo deviceInfo, CameraInfo cameraInfo) {
        Intent intent = settingIntent(context, "CameraSetting", deviceInfo);
        // cameraInfo must not be null; its channel and name go to the page next to the device
        // extras.
        intent.putExtra("channelNo", cameraInfo.getChannelNo());
        intent.putExtra("cameraName", cameraInfo.getCameraName());
        RNDeviceNavigator.startPage(context, intent);
    }

    public static void showDefenceSettingWithDefence(Context context, DeviceInfo deviceInfo, CameraInfo cameraInfo) {
        Intent intent = settingIntent(context, "DefenceSetting", deviceInfo);
        intent.putExtra("channelNo", cameraInfo.getChannelNo());
        RNDeviceNavigator.startPage(context, intent);
    }

    public static void showDetectorSettingWithDetector(Activity activity, DetectorInfo detectorInfo, DeviceInfo gatewayInfo) {
        // The gateway supplies subSerial, model and category; the detector's own sub-serial and
        // type go in separate extras.
        Intent intent = settingIntent(activity, "DetectorSetting", gatewayInfo);
        intent.putExtra("detectorSerial", detectorInfo.getDetectorSubSerial());
        intent.putExtra("detectorType", detectorInfo.getDetectorType());
        RNDeviceNavigator.startPage(activity, intent);
    }

    public static void openBatteryManager(Context context, String deviceSerial) {
        // Only a serial is taken, so this skips settingIntent and the page gets no model or
        // category.
        Intent intent = RNDeviceNavigator.pageIntent(context, BIZ, "BatteryManage");
        intent.putExtra("subSerial", deviceSerial);
        RNDeviceNavigator.startPage(context, intent);
    }

    public static void startFaceServicePage(Activity activity, String deviceSerial, int channelNo) {
        Intent intent = RNDeviceNavigator.pageIntent(activity, BIZ, "FaceService");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("channelNo", channelNo);
        RNDeviceNavigator.startPage(activity, intent);
    }

    /** entry is the area page of the device kind (doorbell or security lamp). */
    public static void startRnModulePIRSetting(Activity activity, String deviceSerial, int channelNo, String entry, boolean fromAdd) {
        // Unlike the other methods here, the entry comes from the caller, so this one method can
        // open different PIR area pages under DeviceSetting.
        Intent intent = RNDeviceNavigator.pageIntent(activity, BIZ, entry);
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("channelNo", channelNo);
        // fromAdd goes to the page unchanged as a boolean extra.
        intent.putExtra("fromAdd", fromAdd);
        RNDeviceNavigator.startPage(activity, intent);
    }

    public static void startRnHighTemperatureRemindSetting(Context context, DeviceInfo deviceInfo, CameraInfo cameraInfo) {
        Intent intent = settingIntent(context, "HighTemperatureRemind", deviceInfo);
        // cameraInfo must not be null; only its channel number is added.
        intent.putExtra("channelNo", cameraInfo.getChannelNo());
        RNDeviceNavigator.startPage(context, intent);
    }
}
