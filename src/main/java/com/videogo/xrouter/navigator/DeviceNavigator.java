package com.videogo.xrouter.navigator;

import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface DeviceNavigator {

    /**
     * The prefix is "/device1/", so same-named constants in other groups give different paths,
     * e.g. "/device1/LineConnectgIntroduceActivity" versus
     * "/adddevice/LineConnectgIntroduceActivity".
     */
    String GROUP = "/device1/";

    /**
     * This resolves to "/device1/UpgradeOneDeviceActivity". The path, not the field name, is what
     * must match the registered page.
     */
    String _DeviceUpgradeActivity = GROUP + "UpgradeOneDeviceActivity";
    String _CameraSettingActivity = GROUP + "CameraSettingActivity";
    String _AirDetectorSettingActivity = GROUP + "AirDetectorSettingActivity";
    /**
     * Its method is documented as the cat-eye battery page, yet this path differs from
     * CateEyeNavigator's "/CateEye/_CateBatteryManagerActivity".
     */
    String _C31BatteryManagerActivity = GROUP + "C31BatteryManagerActivity";
    String _DeviceCoverSettingActivity = GROUP + "DeviceCoverSettingActivity";
    String _DeviceSmsDecryptActivity = GROUP + "DeviceSmsDecryptActivity";
    /**
     * Two overloads open this path. The one-argument form sends no camera list, so the page must
     * handle "com.telnetix.EXTRA_CAMERA_LIST" being absent.
     */
    String _DetectorBindCameraActivity = GROUP + "DetectorBindCameraActivity";
    /**
     * The boolean named isAutoFormat is sent under the key "com.telnetix.EXTRA_FORMAT_FROM".
     */
    String _DeviceStorageActivity = GROUP + "DeviceStorageActivity";
    String _DeviceTransfterActivity = GROUP + "DeviceTransfterActivity";
    String _NoVideoDeviceInfoActivity = GROUP + "NoVideoDeviceInfoActivity";
    String _SharedDeviceSettingActivity = GROUP + "SharedDeviceSettingActivity";
    String _CameraGroupActivity = GROUP + "CameraGroupActivity";
    /**
     * Its method passes the id under "com.telnetix.EXTRA_CAMERA_ID" rather than
     * "com.telnetix.EXTRA_DEVICE_ID". It also sends an int under "com.telnetix.EXTRA_FLAG".
     */
    String _QRCodeCardActivity = GROUP + "QRCodeCardActivity";
    String _LineConnectgIntroduceActivity = GROUP + "LineConnectgIntroduceActivity";
    String _CatEyeDeviceAddPageActivity = GROUP + "CatEyeDeviceAddPageActivity";


    /**
     * 到设备升级界面
     *
     * @param deviceId
     * @param isRemind
     * @param isNeedConfig
     */
    @Route(path = _DeviceUpgradeActivity)
    void toDeviceUpgradeActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId,
                                 @Extra("com.telnetix.EXTRA_DEVICE_UPGRADE") boolean isRemind,
                                 @Extra("com.telnetix.EXTRA_DEVICE_UPGRADE_CONGIG") boolean isNeedConfig);

    /**
     * 到设备设置界面
     *
     * @param deviceId
     * @param channelNo
     */
    @Route(path = _CameraSettingActivity)
    void toCameraSettingActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId,
                                 @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo);

    /**
     * 到猫眼电量页
     *
     * @param deviceId
     */
    @Route(path = _C31BatteryManagerActivity)
    void toC31BatteryManagerActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);

    /**
     * 到猫眼二维码页
     *
     * @param deviceId
     * @param flag
     */
    @Route(path = _QRCodeCardActivity)
    void toQRCodeCardActivity(@Extra("com.telnetix.EXTRA_CAMERA_ID") String deviceId,
                                        @Extra("com.telnetix.EXTRA_FLAG") int flag);

    /**
     * 到线连说明
     */
    @Route(path = _LineConnectgIntroduceActivity)
    void toLineConnectgIntroduceActivity();

    /**
     * 单品信息页面
     *
     * @param deviceId
     */
    @Route(path = _NoVideoDeviceInfoActivity)
    void toNoVideoDeviceInfoActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);

    /**
     * 设备存储页面
     *
     * @param deviceId   the device id
     * @param isAutoFormat the is auto format
     */
    @Route(path = _DeviceStorageActivity)
    void toDeviceStorageActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId,
        @Extra("com.telnetix.EXTRA_FORMAT_FROM") boolean isAutoFormat);

    /**
     * 共享设置
     *
     * @param deviceId
     * @param channelNo
     */
    @Route(path = _SharedDeviceSettingActivity)
    void toSharedDeviceSettingActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId,
                                       @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo);

    /**
     * 到烟感绑定猫眼页面
     *
     * @param deviceId
     * @param cameraList
     */
    @Route(path = _DetectorBindCameraActivity)
    void toDetectorBindCameraActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId,
                                      @Extra("com.telnetix.EXTRA_CAMERA_LIST") Parcelable cameraList);

    /**
     * 到烟感绑定猫眼页面
     *
     * @param deviceId
     */
    @Route(path = _DetectorBindCameraActivity)
    void toDetectorBindCameraActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);

    /**
     * 到安防解密页
     *
     * @param deviceId
     */
    @Route(path = _DeviceSmsDecryptActivity)
    void toDeviceSmsDecryptActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);
}
