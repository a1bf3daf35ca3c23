/*
 * Declares the main group's routes as annotated interface methods. Each constant joins GROUP with
 * a screen or service name, each method's @Route names one of those paths, and its @Extra
 * parameters name the keys under which the arguments travel. Methods returning void lead to a
 * screen, while the two returning a service type hand back an object instead. Two overloads share
 * the CarDvrConnectActivity path, so that screen must accept either set of keys.
 */
package com.videogo.xrouter.navigator;

import android.content.Intent;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.PluginService;
import com.videogo.xrouter.service.PushNotificationService;

public interface MainNavigator {
    String GROUP = "/main/";
    /**
     * Resolves to "/main/MainTabActivity"; every other path here is built the same way, so
     * changing GROUP moves all of them at once.
     */
    String _MainTabActivity = GROUP + "MainTabActivity";
    String _ShakeActivity = GROUP + "ShakeActivity";
    String _PushNotificationService = GROUP + "PushNotificationService";
    String _PluginService = GROUP + "PluginService";
    String _EmptyActivity = GROUP + "EmptyActivity";
    String _FollowActivity = GROUP + "FollowActivity";
    String _LoadingActivity = GROUP + "LoadingActivity";
    String _CarDvrSettingActivity = GROUP + "CarDvrSettingActivity";
    String _CarDvrConnectActivity = GROUP + "CarDvrConnectActivity";
    String _NoMainTabActivity = GROUP + "NoMainTabActivity";

    /**
     * NEW_TASK with CLEAR_TOP: by Android's intent rules, an instance already in the task has the
     * activities above it cleared instead of a second copy being stacked.
     */
    @Route(path = _MainTabActivity, flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
    void toMainTabActivity();

    @Route(path = _ShakeActivity)
    void toShakeActivity(@Extra("com.telnetix.EXTRA_SHAKE_SCREEN_BITMAPBYTE") byte[] screenBitmapbyte);

    @Route(path = _PushNotificationService)
    PushNotificationService getPushNotificationService();

    @Route(path = _PluginService)
    PluginService getPluginService();

    @Route(path = _EmptyActivity)
    void toEmptyActivity();

    /**
     * Carries requestCode 4005, the value a caller compares against when handling this route's
     * result. Its URL key is the short ".EXTRA_URL" rather than the prefixed form the other keys
     * use.
     */
    @Route(path = _FollowActivity, requestCode = 4005)
    void toFollowActivity(@Extra(".EXTRA_URL") String url);

    @Route(path = _LoadingActivity)
    void toLoadingActivity();

    @Route(path = _CarDvrSettingActivity)
    void toCarDvrSettingActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceID);

    @Route(path = _CarDvrConnectActivity)
    void toCarDvrConnectActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceID,
                                 @Extra("com.telnetix.EXTRA_DEVICE_SSID") String ssid,
                                 @Extra("com.telnetix.EXTRA_DEVICE_VERIFY_CODE") String wifiPsw,
                                 @Extra("com.telnetix.EXTRA_DEVICE_TYPE") String deviceTypeStr);

    /**
     * Uses the same path as the four-argument overload above but sends only the device id and an
     * int error code. The target therefore has to tell the two cases apart by which extras are
     * present.
     */
    @Route(path = _CarDvrConnectActivity)
    void toCarDvrConnectActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceID,
                                 @Extra("com.telnetix.EXTRA_ERROR_CODE") int errorCode);

    @Route(path = _NoMainTabActivity, flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
    void toNoMainTabActivity();
}
