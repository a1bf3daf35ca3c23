package com.videogo.xrouter.navigator;

import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

/**
 * <p>
 *  defence  related.
 */

public interface DeviceDetectNavigator {
    /**
     * Paths are this prefix plus a page name, e.g. "/devicedetect/DefenceScheduleActivity". Two
     * overloads each share the schedule and alert paths and differ only in extras.
     */
    String GROUP = "/devicedetect/";

    /**
     * The page part keeps its leading underscore, giving
     * "/devicedetect/_DeviceDefenceWarningToneActivity". Its method passes the id under the key
     * "serialno", not "com.telnetix.EXTRA_DEVICE_ID".
     */
    String _DeviceDefenceWarningToneActivity = GROUP + "_DeviceDefenceWarningToneActivity";
    /**
     * Its method sends the alarm info as a Parcelable under "com.telnetix.EXTRA_ALARM_INFO", the same
     * key CateEyeNavigator uses for person detection.
     */
    String _AlarmDetectAreaSettingActivity = GROUP +"AlarmDetectAreaSettingActivity";
    /**
     * Resolves to "/devicedetect/DetectionPeopleSettingActivity" and sets no request code.
     * CateEyeNavigator's face detection route, by contrast, uses request code 120.
     */
    String _DetectionPeopleSettingActivity = GROUP + "DetectionPeopleSettingActivity";
    /**
     * Its method sends only the device id, with no channel number.
     */
    String _C31AlertSensibilityActivity = GROUP + "C31AlertSensibilityActivity";

    // defence schedule activity
    String _DefenceScheduleActivity = GROUP+"DefenceScheduleActivity";
    // defence mode activity
    String _DeviceDefenceModeActivity = GROUP+"DeviceDefenceModeActivity";
    // detector alert mode activity
    String _DetectionAlertActivity = GROUP+"DetectionAlertActivity";
    //   detector Sensitivity activity
    String _DetectionSensitivityActivity = GROUP + "DetectionSensitivityActivity";
    // defence setting page. (alarm info)
    String _DeviceDefenceSettingActivity = GROUP+"DeviceDefenceSettingActivity";
    /**
     * 到设备布防停靠的告警音列表页面
     *
     * @param serialno
     */
    @Route(path = _DeviceDefenceWarningToneActivity)
    void toDeviceDefenceWarningToneActivity(@Extra("serialno") String serialno);

    /**
     * 到告警检测区域设置页面
     *
     * @param deviceId
     * @param alarminfo
     */
    @Route(path = _AlarmDetectAreaSettingActivity)
    void toAlarmDetectAreaSettingActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId,
                                          @Extra("com.telnetix.EXTRA_ALARM_INFO") Parcelable alarminfo);

    /**
     * 到人形识别页
     * @param deviceId
     * @param chanelNo
     */
    @Route(path = _DetectionPeopleSettingActivity)
    void toDetectionPeopleSettingActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId,
                                          @Extra("com.telnetix.EXTRA_CHANNEL_NO") int chanelNo);
    /**
     * 到C31告警灵敏度页面
     * @param deviceId
     */
    @Route(path = _C31AlertSensibilityActivity)
    void toC31AlertSensibilityActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);

    /**
     *  防区布防时间日程表.
     * @param deviceId
     */
    @Route(path = _DefenceScheduleActivity)
    void toDefenceScheduleActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);

    /**
     *  防区布防时间日程表.
     * @param deviceId
     * @param isHacType
     * @param hacSchedule
     */
    @Route(path = _DefenceScheduleActivity)
    void toDefenceScheduleActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId,
                                   @Extra("com.telnetix.EXTRA_IS_HAC_TYPE") boolean isHacType,
                                   @Extra("com.telnetix.EXTRA_HAC_SCHEDULE") Parcelable hacSchedule);

    /**
     *  防区布防模式。
     */
    @Route(path = _DeviceDefenceModeActivity)
    void toDeviceDefenceModeActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);

    /**
     *  告警设置。
     */
    @Route(path = _DetectionAlertActivity)
    void toDetectionAlertActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);

    /**
     *  告警设置。
     */
    @Route(path = _DetectionAlertActivity)
    void toDetectionAlertActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId,
                                  @Extra("com.telnetix.EXTRA_IS_HAC_TYPE") boolean isHacType);
    /**
     *  灵敏度设置。
     */
    @Route(path = _DetectionSensitivityActivity)
    void toDetectionSensitivityActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);

    /**
     *  布防设置。
     */
    @Route(path = _DeviceDefenceSettingActivity)
    void toDeviceDefenceSettingActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);
}
