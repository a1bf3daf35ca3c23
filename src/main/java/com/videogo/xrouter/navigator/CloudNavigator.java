/*
 * Declares two toCloudVideoListActivity overloads. One passes device and camera info as
 * Parcelables, and the other passes a device id and a channel number.
 */
package com.videogo.xrouter.navigator;

import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface CloudNavigator {

    String GROUP = "/cloud_new/";

    public String _CloudVideoListActivity = GROUP + "CloudVideoListActivity";
    /**
     * Holds the same value as _CloudVideoListActivity, "/cloud_new/CloudVideoListActivity", so
     * both overloads open one page, which must accept either pair of extras.
     */
    String _CloudVideoListActivity_new = GROUP + "CloudVideoListActivity";


    @Route(path = _CloudVideoListActivity)
    void toCloudVideoListActivity(@Extra("com.telnetix.EXTRA_DEVICE_INFO") Parcelable deviceInfo,
            @Extra("com.telnetix.EXTRA_CAMERA_INFO") Parcelable cameraInfo);

    @Route(path = _CloudVideoListActivity_new)
    void toCloudVideoListActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String device_id,
                            @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo);
}
