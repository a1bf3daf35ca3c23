/*
 * Builds route paths under "/CateEye/" and declares methods that open cat-eye pages. Each method
 * passes its arguments as extras under the keys in its @Extra annotations. Four of the five
 * methods send the device id under "com.telnetix.EXTRA_DEVICE_ID". Only the face detection entry
 * declares a request code, 120.
 */
package com.videogo.xrouter.navigator;

import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface CateEyeNavigator {

    String GROUP = "/CateEye/";

    String _CatEyeDetailsActivity = GROUP + "CatEyeDetailsActivity";
    /**
     * Its method sends only the alarm info, as a Parcelable under "com.telnetix.EXTRA_ALARM_INFO",
     * the same key DeviceDetectNavigator uses.
     */
    String _PersonDetectActivity = GROUP + "PersonDetectActivity";
    /**
     * Its method sends the dynamic info under the bare key "dynamicInfo", with no "com.telnetix."
     * prefix.
     */
    String _DynamicDetailActivity = GROUP + "DynamicDetailActivity";
    /**
     * The page part keeps its leading underscore, giving "/CateEye/_CateBatteryManagerActivity".
     */
    String _CateBatteryManagerActivity = GROUP+"_CateBatteryManagerActivity";
    String _ChooseFaceDetectionActivity = GROUP+"ChooseFaceDetectionActivity";

    /**
     * 到猫眼设备详情页
     * @param deviceId
     * @param channelNo
     */
    @Route(path = _CatEyeDetailsActivity)
    void toCatEyeDetailsActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId,
                                 @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo);

    /**
     * 到猫眼告警信息（人形检测）
     * @param alarminfo
     */
    @Route(path = _PersonDetectActivity)
    void toPersonDetectActivity(@Extra("com.telnetix.EXTRA_ALARM_INFO") Parcelable alarminfo);

    /**
     * 到猫眼动态详情页
     * @param deviceId
     * @param dynamicInfo
     */
    @Route(path = _DynamicDetailActivity)
    void toDynamicDetailActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId,
                                 @Extra("dynamicInfo") Parcelable dynamicInfo);

    /**
     * 到猫眼电量页
     * @param deviceId
     */
    @Route(path = _CateBatteryManagerActivity)
    void toCateBatteryManagerActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);

    /**
     * 到人形识别页（for result）
     * @param deviceId
     */
    @Route(path = _ChooseFaceDetectionActivity,requestCode = 120)
    void toChooseFaceDetectionActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);
}
