/*
 * Opens the cloud video share page with the video as a Parcelable, plus the device id, channel
 * number and cover picture path, each under its own extra key.
 */
package com.videogo.xrouter.navigator;

import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface CloudShareNavigator {

    String GROUP = "/cloudshare/";

    String _CloudVideoShareActivity = GROUP + "CloudVideoShareActivity";

    /**
     * Passed as the route's request code, so a caller handling the result can compare against this
     * constant instead of the literal 35.
     */
    public static final int CLOUD_SHARE_REQUEST_CODE = 35;

    /**
     * 到云视频分享页
     *
     * @param cloudPartInfoFile
     * @param deviceId
     * @param channelNo
     * @param coverPath
     */
    @Route(path = _CloudVideoShareActivity, requestCode = CLOUD_SHARE_REQUEST_CODE)
    void toCloudVideoShareActivity(@Extra("com.telnetix.EXTRA_CLOUD_VIDEO") Parcelable cloudPartInfoFile,
                                   @Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId,
                                   @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo,
                                   @Extra("com.telnetix.EXTRA_PICTURE_PATH") String coverPath);

}
