package com.videogo.xrouter.navigator;

import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

/**
 * 设备多媒体功能：语音提醒、灯光秀、设备铃声.
 */
public interface DeviceMediaNavigator {
    String GROUP = "/devicemedia/";
    /**
     * Opened with request code 4004, the same code both NewRemindVoiceActivity overloads use. A
     * caller handling results cannot tell these pages apart by the code alone.
     */
    String _RemindVoiceActivity = GROUP + "RemindVoiceActivity";
    /**
     * Two overloads share this path and request code. Only the longer one sets
     * "com.telnetix.EXTRA_FROM_RN", so the page must handle that extra being absent.
     */
    String _NewRemindVoiceActivity = GROUP + "NewRemindVoiceActivity";

    /**
     *  到智能设备语音提醒页面.
     *
     * @param deviceId the device id  设备id
     * @param checkedId the checked id  当前选择的声音的id
     * @param voiceId the voice id  当前的音量的id
     * @param voiceList the voice list  音量列表
     */
    @Route(path = _RemindVoiceActivity, requestCode = 4004)
    void toRemindVoiceActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId,
                               @Extra("com.telnetix.EXTRA_DEVICE_VOICE_CHECKEDID") int checkedId,
                               @Extra("com.telnetix.EXTRA_DEVICE_VOICEID") int voiceId,
                               @Extra("com.telnetix.EXTRA_DEVICE_VOICE_LIST") Parcelable voiceList);


    /**
     * 到猫眼语音提醒页面
     *
     * @param deviceId the device id  设备id
     * @param checkedId the checked id  当前选择的声音的id
     * @param voiceId the voice id  当前的音量的id
     * @param voiceList the voice list  音量列表
     */
    @Route(path = _NewRemindVoiceActivity, requestCode = 4004)
    void toNewRemindVoiceActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId,
                               @Extra("com.telnetix.EXTRA_DEVICE_VOICE_CHECKEDID") int checkedId,
                               @Extra("com.telnetix.EXTRA_DEVICE_VOICEID") int voiceId,
                               @Extra("com.telnetix.EXTRA_DEVICE_VOICE_LIST") Parcelable voiceList);

    /**
     * 到猫眼语音提醒页面（RN）
     */
    @Route(path = _NewRemindVoiceActivity, requestCode = 4004)
    void toNewRemindVoiceActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId,
                                  @Extra("com.telnetix.EXTRA_DEVICE_VOICE_CHECKEDID") int checkedId,
                                  @Extra("com.telnetix.EXTRA_DEVICE_VOICEID") int voiceId,
                                  @Extra("com.telnetix.EXTRA_DEVICE_VOICE_LIST") Parcelable voiceList,
                                  @Extra("com.telnetix.EXTRA_FROM_RN") boolean from_rn);

}
