/*
 * Declares the door-lock routes. Each constant joins the "/doorlock/" prefix to a screen name, and
 * each method binds one path through @Route. Extras are keyed in the same "com.telnetix.EXTRA_"
 * style as the device-setting routes. No route here declares a requestCode, and all but the first
 * two send only the device id.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface DoorLockNavigator {

    /**
     * For example, _DoorLockSettingActivity resolves to "/doorlock/DoorLockSettingActivity".
     * Changing this prefix changes all seven paths together.
     */
    public static final String GROUP = "/doorlock/";

    ////////// XRouter base path ////////
    public static final String _OpenDoorRecordActivity                = GROUP + "OpenDoorRecordActivity";
    public static final String _AddDoorLockAuthenticationActivity     = GROUP + "AddDoorLockAuthenticationActivity";
    public static final String _DoorLockSettingActivity               = GROUP + "DoorLockSettingActivity";
    public static final String _DoorLockDetailActivity                = GROUP + "DoorLockDetailActivity";
    public static final String _DoorLockUserMgtActivity               = GROUP + "DoorLockUserMgtActivity";
    public static final String _DoorLockTempPwdActivity               = GROUP + "DoorLockTempPwdActivity";
    public static final String _HomeNotRemindActivity                 = GROUP + "HomeNotRemindActivity";


    ////////// XRouter method ////////


    @Route(path = _OpenDoorRecordActivity)
    public void toOpenDoorRecordActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId,
                                         @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo);

    /**
     * The verification code travels as a String under EXTRA_DEVICE_VERIFY_CODE, next to the device
     * id.
     */
    @Route(path = _AddDoorLockAuthenticationActivity)
    public void toAddDoorLockAuthenticationActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId,
                                                    @Extra("com.telnetix.EXTRA_DEVICE_VERIFY_CODE") String verifyCode);

    @Route(path = _DoorLockSettingActivity)
    public void toDoorLockSettingActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _DoorLockDetailActivity)
    public void toDoorLockDetailActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _DoorLockUserMgtActivity)
    public void toDoorLockUserMgtActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _DoorLockTempPwdActivity)
    public void toDoorLockTempPwdActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _HomeNotRemindActivity)
    public void toHomeNotRemindActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);

}
