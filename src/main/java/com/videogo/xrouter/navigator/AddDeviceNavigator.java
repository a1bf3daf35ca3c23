package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.AddService;

/**
 * <p>
 * 添加设备模块跳转接口
 */
public interface AddDeviceNavigator {

    /**
     * Every path below is this prefix plus a page name, e.g. GROUP + "CaptureActivity" gives
     * "/adddevice/CaptureActivity". Changing the prefix changes every route in this interface.
     */
    String GROUP = "/adddevice/";

    /**
     * The route path must equal the one the target page registers, so the page name keeps its
     * exact spelling. DeviceNavigator has a constant with this name under "/device1/", which is a
     * separate path.
     */
    String _LineConnectgIntroduceActivity = GROUP + "LineConnectgIntroduceActivity";
    String _AutoWifiLineConnectPrepareActivity = GROUP + "AutoWifiLineConnectPrepareActivity";
    String _SeriesNumSearchActivity = GROUP + "SeriesNumSearchActivity";
    String _ResetIntroduceActivity = GROUP + "ResetIntroduceActivity";
    String _AutoWifiConnectingActivity = GROUP + "AutoWifiConnectingActivity";
    /**
     * Two toCaptureActivity overloads use this path. The one-argument form passes the origin under
     * the key "from" and sets no request code. The three-argument form uses
     * "com.telnetix.EXTRA_FROM_ACTIVITY" and request code 4005.
     */
    String _CaptureActivity = GROUP + "CaptureActivity";
    String _ConfigDeviceNameActivity = GROUP + "ConfigDeviceNameActivity";
    String _ShareDeviceActivity = GROUP + "ShareDeviceActivity";
    String _ToolsHotPotDeviceListActivity = GROUP + "ToolsHotPotDeviceListActivity";
    String _ActivateActivity = GROUP + "ActivateActivity";
    String _DeviceOfflineTipsActivity = GROUP + "DeviceOfflineTipsActivity";
    /**
     * DeviceNavigator has a constant with the same name, but this one resolves to
     * "/adddevice/CatEyeDeviceAddPageActivity" and that one to
     * "/device1/CatEyeDeviceAddPageActivity".
     */
    String _CatEyeDeviceAddPageActivity = GROUP + "CatEyeDeviceAddPageActivity";
    /**
     * Unlike the other entries, getAddService uses this path to return an AddService object
     * instead of opening a page.
     */
    String _AddService = GROUP + "AddService";

    /**
     * 获取添加设备服务.
     *
     * @return the add service
     */
    @Route(path = _AddService)
    AddService getAddService();

    /**
     * 到激活界面.
     *
     * @param deviceId     the device id
     * @param verifyCode   the verify code
     * @param deviceType   the device type
     * @param isSupportAp  the is support ap
     */
    @Route(path = _ActivateActivity)
    void toActivateActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId, @Extra("com.telnetix.EXTRA_VERIFY_CODE") String verifyCode,
        @Extra("com.telnetix.EXTRA_DEVICE_TYPE") String deviceType, @Extra("com.telnetix.EXTRA_SUPPORT_AP") boolean isSupportAp);

    /**
     * 到线连说明.
     */
    @Route(path = _LineConnectgIntroduceActivity)
    void toLineConnectgIntroduceActivity();

    /**
     * 到重置说明.
     *
     * @param deviceId               the device id
     * @param deviceType               the device type
     * @param isFormDeviceSetting    is from Device Setting
     */
    @Route(path = _ResetIntroduceActivity)
    void toResetIntroduceActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId, @Extra("com.telnetix.EXTRA_DEVICE_TYPE") String deviceType,
                                  @Extra("com.telnetix.EXTRA_IS_FROM_DEVICE_SETTING") boolean isFormDeviceSetting);

    /**
     * 到序列号搜索.
     *
     * @param device_id the device id
     * @param verifyCode the verify code
     */
    @Route(path = _SeriesNumSearchActivity)
    void toSeriesNumSearchActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String device_id, @Extra("com.telnetix.EXTRA_VERIFY_CODE") String verifyCode);

    /**
     * 到自动连接中.
     *
     * @param deviceId the device id
     * @param supportWifi the support wifi
     * @param supportNetWork the support net work
     */
    @Route(path = _AutoWifiConnectingActivity)
    void toAutoWifiConnectingActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId, @Extra("com.telnetix.EXTRA_SUPPORT_WIFI") boolean supportWifi,
                                      @Extra("com.telnetix.EXTRA_SUPPORT_NET_WORK") boolean supportNetWork);

    /**
     * 到热点连接页面
     *
     * @param deviceId
     */
    @Route(path = _AutoWifiLineConnectPrepareActivity)
    void toAutoWifiLineConnectPrepareActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);

    /**
     * 到二维码扫描页.
     *
     * @param fromActivity the from activity
     */
    @Route(path = _CaptureActivity)
    void toCaptureActivity(@Extra("from") int fromActivity);

    /**
     * 到二维码扫描页.
     *
     * @param fromActivity the from activity
     * @param isCheckShotScreen the is check shot screen
     * @param deviceId the device id
     */
    @Route(path = _CaptureActivity, requestCode = 4005)
    void toCaptureActivity(@Extra("com.telnetix.EXTRA_FROM_ACTIVITY") int fromActivity,
                           @Extra("com.telnetix.EXTRA_CAPTURE_SHOT_SCREEN") boolean isCheckShotScreen,
                           @Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);

    /**
     * 到配网完成设置名字页.
     *
     * @param deviceId the device id
     */
    @Route(path = _ConfigDeviceNameActivity)
    void toConfigDeviceNameActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);

    /**
     * 到共享设备.
     *
     * @param deviceId the device id
     */
    @Route(path = _ShareDeviceActivity)
    void toShareDeviceActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);

    /**
     * 到热点设备配网
     */
    @Route(path = _ToolsHotPotDeviceListActivity)
    void toToolsHotPotDeviceListActivity();

    /**
     * 到设备黑屏页面
     */
    @Route(path = _DeviceOfflineTipsActivity)
    void toDeviceOfflineTipsActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);

    /**
     * 到猫眼设备添加页面
     */
    @Route(path = _CatEyeDeviceAddPageActivity)
    void toCatEyeDeviceAddPageActivity(@Extra("com.telnetix.EXTRA_FROM_OFFLINE") boolean isFromOffline);
}
