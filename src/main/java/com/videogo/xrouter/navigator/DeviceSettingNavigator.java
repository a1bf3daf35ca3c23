/*
 * Declares the routing table for device-setting screens. Each string constant is a path built from
 * the shared "/devicesetting/" prefix. Each method binds one of those paths through @Route and
 * labels every argument with an @Extra key string. The methods have no bodies, so what a call
 * sends is fixed only by the path and key strings in these annotations, and a target must use
 * exactly those keys. Several methods are overloads that share one path and differ only in the
 * extras they supply. Some routes also declare a requestCode number.
 */
package com.videogo.xrouter.navigator;

import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.restful.bean.resp.WifiInfo;

import java.io.Serializable;

/**
 * All members are implicitly public static and abstract as interface members. The explicit
 * modifiers change nothing.
 */
public interface DeviceSettingNavigator {

    /**
     * Prefix of every path below. Because GROUP + a literal is a compile-time constant, each
     * result is a legal annotation value; for example, _DeviceSettingActivity is
     * "/devicesetting/DeviceSettingActivity". Editing this prefix moves every route in the
     * interface at once.
     */
    public static final String GROUP = "/devicesetting/";

    ////////// XRouter base path ////////
    public static final String _DeviceSettingActivity              = GROUP + "DeviceSettingActivity";
    public static final String _SharedDeviceSettingActivity        = GROUP + "SharedDeviceSettingActivity";
    public static final String _SharedA1CSettingActivity           = GROUP + "SharedA1CSettingActivity";
    public static final String _AccoutCheckDeviceEncryptActivity   = GROUP + "AccoutCheckDeviceEncryptActivity";
    public static final String _NoVideoDeviceInfoActivity          = GROUP + "NoVideoDeviceInfoActivity";
    public static final String _WifiDeviceInfoActivity             = GROUP + "WifiDeviceInfoActivity";
    public static final String _RouterDeviceWifiInfoActivity       = GROUP + "RouterDeviceWifiInfoActivity";
    /**
     * The path string ends in "UpgradeOneDeviceActivity", not the constant's own name. Routes are
     * matched by the string, so renaming the constant alone changes nothing that is routed.
     */
    public static final String _DeviceUpgradeActivity              = GROUP + "UpgradeOneDeviceActivity";
    public static final String _DeviceTransfterActivity            = GROUP + "DeviceTransfterActivity";
    public static final String _DeviceStorageActivity              = GROUP + "DeviceStorageActivity";
    public static final String _LanDeviceStorageActivity           = GROUP + "LanDeviceStorageActivity";
    public static final String _MaxmunVolumeSettingActivity        = GROUP + "MaxmunVolumeSettingActivity";
    public static final String _LightSettingActivity               = GROUP + "LightSettingActivity";
    public static final String _BrightAdjustActivity               = GROUP + "BrightAdjustActivity";
    public static final String _VideoModeSettingActivity           = GROUP + "VideoModeSettingActivity";
    public static final String _CameraSettingActivity              = GROUP + "CameraSettingActivity";
    public static final String _AddIpcActivity                     = GROUP + "AddIpcActivity";
    public static final String _ModifyDeviceNameActivity           = GROUP + "ModifyDeviceNameActivity";
    public static final String _DeviceEncryptPasswordActivity      = GROUP + "DeviceEncryptPasswordActivity";
    public static final String _CheckOldSafeModeActivity           = GROUP + "CheckOldSafeModeActivity";
    public static final String _DeviceSmsDecryptActivity           = GROUP + "DeviceSmsDecryptActivity";
    public static final String _CameraGroupActivity                = GROUP + "CameraGroupActivity";
    public static final String _AddProbeActivity                   = GROUP + "AddProbeActivity";
    public static final String _DetectorBindCameraActivity         = GROUP + "DetectorBindCameraActivity";
    public static final String _DeviceWifiListActivity             = GROUP + "DeviceWifiListActivity";
    public static final String _W5cOfflineActivity                 = GROUP + "W5cOfflineActivity";
    public static final String _TemperatureAndHumidityThresholdSettingActivity  = GROUP + "TemperatureAndHumidityThresholdSettingActivity";
    public static final String _AirDetectorSettingActivity         = GROUP + "AirDetectorSettingActivity";
    public static final String _DeviceCoverSettingActivity         = GROUP + "DeviceCoverSettingActivity";
    public static final String _QRCodeCardActivity                 = GROUP + "QRCodeCardActivity";
    public static final String _StorageStateActivity               = GROUP + "StorageStateActivity";
    public static final String _StoryStorageStateActivity          = GROUP + "StoryStorageStateActivity";
    public static final String _PlugSettingActivity                = GROUP + "PlugSettingActivity";
    public static final String _CurtainSelectTypeActivity          = GROUP + "CurtainSelectTypeActivity";
    public static final String _DetectorSettingActivity         = GROUP + "DetectorSettingActivity";
    public static final String _DetectorGuardSettingActivity       = GROUP + "DetectorGuardSettingActivity";
    public static final String _LampSettingActivity                = GROUP + "LampSettingActivity";

    ////////// XRouter method ////////


    @Route(path = _DeviceSettingActivity)
    public void toDeviceSettingActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);

    /**
     * The shared-device route sends the channel number as well as the device id. Both use the same
     * "com.telnetix.EXTRA_" keys as the owner route above it.
     */
    @Route(path = _SharedDeviceSettingActivity)
    public void toSharedDeviceSettingActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId,
                                              @Extra("com.telnetix.EXTRA_CHANNEL_NO")int channelNo);

    /**
     * Two more strings go under EXTRA_NAME and EXTRA_IMAGE_PATH. Each value is identified by its
     * key string, not by the parameter names alarmPlanName and alarmPlanImage.
     */
    @Route(path = _SharedA1CSettingActivity)
    public void toSharedA1CSettingActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId,
                                           @Extra("com.telnetix.EXTRA_CHANNEL_NO")int channelNo,
                                           @Extra("com.telnetix.EXTRA_NAME") String alarmPlanName,
                                           @Extra("com.telnetix.EXTRA_IMAGE_PATH") String alarmPlanImage);

    /**
     * Both overloads of this method share the path and requestCode 1, and this one adds an int
     * under "share_mode". Unlike most routes here, the device id goes under the bare key
     * "device_id", not EXTRA_DEVICE_ID.
     */
    @Route(path = _AccoutCheckDeviceEncryptActivity, requestCode = 1)
    public void toAccoutCheckDeviceEncryptActivity(@Extra("share_mode") int shareModel,@Extra("device_id") String deviceId);

    /**
     * Omits the share_mode extra, so on this overload only "device_id" is sent along the path.
     */
    @Route(path = _AccoutCheckDeviceEncryptActivity, requestCode = 1)
    public void toAccoutCheckDeviceEncryptActivity(@Extra("device_id") String deviceId);

    @Route(path = _NoVideoDeviceInfoActivity)
    public void toNoVideoDeviceInfoActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);

    @Route(path = _WifiDeviceInfoActivity)
    public void toWifiDeviceInfoActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);

    /**
     * Both overloads of this route declare requestCode 117. This one sends a WifiInfo object and a
     * title string.
     */
    @Route(path = _RouterDeviceWifiInfoActivity, requestCode = 117)
    public void toRouterDeviceWifiInfoActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId,
                                               @Extra("com.telnetix.EXTRA_WIFI_INFO")WifiInfo wifiInfo,
                                               @Extra("com.telnetix.EXTRA_TITLE")String title);

    /**
     * This overload sends the Wi-Fi value typed only as Serializable, plus a boolean under
     * EXTRA_IS_PRIVATE_WIFI, and no title. The third argument's type, String or boolean, decides
     * which overload Java selects.
     */
    @Route(path = _RouterDeviceWifiInfoActivity, requestCode = 117)
    public void toRouterDeviceWifiInfoActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId,
                                               @Extra("com.telnetix.EXTRA_WIFI_INFO")Serializable wifiInfo,
                                               @Extra("com.telnetix.EXTRA_IS_PRIVATE_WIFI")boolean isPrivateWIficonfig);

    /**
     * The second boolean goes under EXTRA_DEVICE_UPGRADE_CONGIG. The key string, not the parameter
     * name, decides which extra it fills.
     */
    @Route(path = _DeviceUpgradeActivity)
    public void toDeviceUpgradeActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId,
                                                      @Extra("com.telnetix.EXTRA_DEVICE_UPGRADE")boolean isUpgrade,
                                                      @Extra("com.telnetix.EXTRA_DEVICE_UPGRADE_CONGIG")boolean isPrivateWIficonfig);

    @Route(path = _DeviceTransfterActivity)
    public void toDeviceTransfterActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);

    /**
     * The boolean is sent under EXTRA_FORMAT_FROM. The parameter name has no effect on the extra
     * it fills.
     */
    @Route(path = _DeviceStorageActivity)
    public void toDeviceStorageActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId,
                                                      @Extra("com.telnetix.EXTRA_FORMAT_FROM")boolean isPrivateWIficonfig);

    @Route(path = _LanDeviceStorageActivity)
    public void toLanDeviceStorageActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);

    @Route(path = _MaxmunVolumeSettingActivity)
    public void toMaxmunVolumeSettingActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);

    /**
     * This route and the next two send channelNo under EXTRA_CHANNEL_NO alongside the device id.
     */
    @Route(path = _LightSettingActivity)
    public void toLightSettingActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId,
                                          @Extra("com.telnetix.EXTRA_CHANNEL_NO")int channelNo);

    @Route(path = _BrightAdjustActivity)
    public void toBrightAdjustActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId,
                                       @Extra("com.telnetix.EXTRA_CHANNEL_NO")int channelNo);


    @Route(path = _VideoModeSettingActivity)
    public void toVideoModeSettingActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);

    @Route(path = _CameraSettingActivity)
    public void toCameraSettingActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId,
                                     @Extra("com.telnetix.EXTRA_CHANNEL_NO")int channelNo);
    /**
     * Adding an IPC is routed with only the device id, and no requestCode is declared.
     */
    @Route(path = _AddIpcActivity)
    public void toAddIpcActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);


    /**
     * Declares requestCode 4003 and sends four separate string ids: device, SSID, camera and
     * detector. There is no shorter overload, so every call must supply all four.
     */
    @Route(path = _ModifyDeviceNameActivity, requestCode = 4003)
    public void toModifyDeviceNameActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId,
                                        @Extra("com.telnetix.EXTRA_DEVICE_SSID")String deviceSsid,
                                        @Extra("com.telnetix.EXTRA_CAMERA_ID")String cameraId,
                                           @Extra("com.telnetix.EXTRA_DETECTOR_ID")String detectorId);

    @Route(path = _DeviceEncryptPasswordActivity)
    public void toDeviceEncryptPasswordActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);

    @Route(path = _CheckOldSafeModeActivity)
    public void toCheckOldSafeModeActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);

    @Route(path = _DeviceSmsDecryptActivity)
    public void toDeviceSmsDecryptActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);

    /**
     * Declares requestCode 115. The int groupId goes under EXTRA_GROUP_ID, the same key the DVR
     * player route in LivePlayNavigator uses.
     */
    @Route(path = _CameraGroupActivity, requestCode = 115)
    public void toCameraGroupActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId,
                                      @Extra("com.telnetix.EXTRA_CHANNEL_NO")int channelNo,
                                      @Extra("com.telnetix.EXTRA_GROUP_ID")int groupId);

    /**
     * Declares requestCode 116, shared with the overload below. Five strings travel under short
     * keys such as "probe_series", and a Parcelable configuration goes under
     * EXTRA_DEVICECONFIGRATION.
     */
    @Route(path = _AddProbeActivity, requestCode = 116)
    public void toAddProbeActivity(@Extra("probe_series")String probeSeries,
                                       @Extra("probe_very_code")String probeVeryCode,
                                       @Extra("probe_ex")String probeEx,
                                       @Extra("probe_type")String probeType,
                                       @Extra("a1_device_series")String a1Series,
                                       @Extra("com.telnetix.EXTRA_DEVICECONFIGRATION")Parcelable deviceConfigration);

    /**
     * Adds a boolean under EXTRA_FROM_BATCH_ADD. That trailing argument is the only thing that
     * separates the two overloads at a call site.
     */
    @Route(path = _AddProbeActivity, requestCode = 116)
    public void toAddProbeActivity(@Extra("probe_series")String probeSeries,
                                   @Extra("probe_very_code")String probeVeryCode,
                                   @Extra("probe_ex")String probeEx,
                                   @Extra("probe_type")String probeType,
                                   @Extra("a1_device_series")String a1Series,
                                   @Extra("com.telnetix.EXTRA_DEVICECONFIGRATION")Parcelable deviceConfigration,
                                   @Extra("com.telnetix.EXTRA_FROM_BATCH_ADD") boolean isAdd);

    /**
     * The camera list is passed whole as one Parcelable under EXTRA_CAMERA_LIST.
     */
    @Route(path = _DetectorBindCameraActivity)
    public void toDetectorBindCameraActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId,
                                             @Extra("com.telnetix.EXTRA_CAMERA_LIST") Parcelable cameraList);

    /**
     * This overload inserts the detector id between the device id and the list. Both ids are
     * String, so their order at the call decides which key each one lands under.
     */
    @Route(path = _DetectorBindCameraActivity)
    public void toDetectorBindCameraActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId,
                                             @Extra("com.telnetix.EXTRA_DETECTOR_ID")String detectorId,
                                             @Extra("com.telnetix.EXTRA_CAMERA_LIST") Parcelable cameraList);

    @Route(path = _DeviceWifiListActivity)
    public void toDeviceWifiListActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);

    @Route(path = _W5cOfflineActivity)
    public void toW5cOfflineActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);

    /**
     * Sends Parcelable threshold info and an int under EXTRA_FLAG. FriendNavigator and
     * LivePlayNavigator put a boolean under that same key, so the type stored depends on which
     * route wrote it.
     */
    @Route(path = _TemperatureAndHumidityThresholdSettingActivity)
    public void toTemperatureAndHumidityThresholdSettingActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId,@Extra("com.telnetix.EXTRA_AIRDETECTION_THRESHOLD_INFO") Parcelable airInfo,@Extra("com.telnetix.EXTRA_FLAG") int type);

    @Route(path = _AirDetectorSettingActivity)
    public void toAirDetectorSettingActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);

    /**
     * Keyed by camera id rather than device id, as is the QR code card route below.
     */
    @Route(path = _DeviceCoverSettingActivity)
    public void toDeviceCoverSettingActivity(@Extra("com.telnetix.EXTRA_CAMERA_ID")String cameraId);

    /**
     * An int under EXTRA_FLAG accompanies the camera id, the same key and type the threshold route
     * uses.
     */
    @Route(path = _QRCodeCardActivity)
    public void toQRCodeCardActivity(@Extra("com.telnetix.EXTRA_CAMERA_ID")String cameraId,@Extra("com.telnetix.EXTRA_FLAG")int type);

    /**
     * Declares requestCode 32, the only storage route here that declares one.
     */
    @Route(path = _StorageStateActivity, requestCode = 32)
    public void toStorageStateActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);

    @Route(path = _StoryStorageStateActivity)
    public void toStoryStorageStateActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);

    @Route(path = _PlugSettingActivity)
    public void toPlugSettingActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);

    /**
     * The boolean under EXTRA_IS_FROM_DEVICE_SETTING tells the target which way it was reached.
     */
    @Route(path = _CurtainSelectTypeActivity)
    public void toCurtainSelectTypeActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId,@Extra("com.telnetix.EXTRA_IS_FROM_DEVICE_SETTING")boolean isFromDeviceSetting);

    /**
     * In both detector routes the detector id comes first and the device id second. Swapping two
     * Strings still compiles but sends each value under the other's key.
     */
    @Route(path = _DetectorSettingActivity)
    public void toDetectorSettingActivity(@Extra("com.telnetix.EXTRA_DETECTOR_ID")String detectorId,
                                          @Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);

    /**
     * Same two extras as the route above, with requestCode 118 added.
     */
    @Route(path = _DetectorGuardSettingActivity, requestCode = 118)
    public void toDetectorGuardSettingActivity(@Extra("com.telnetix.EXTRA_DETECTOR_ID")String detectorId,
                                          @Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);

    @Route(path = _LampSettingActivity)
    public void toLampSettingActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId);
}
