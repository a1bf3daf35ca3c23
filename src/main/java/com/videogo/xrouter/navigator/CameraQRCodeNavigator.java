/*
 * Builds route paths under "/cameraqrcode/" and declares two entries: one returns a
 * CameraQRCodeService, and the other opens the QR code page with a device id and a channel number.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.CameraQRCodeService;

public interface CameraQRCodeNavigator {

    String GROUP = "/cameraqrcode/";

    String _CameraRQCodeActivity = GROUP + "CameraRQCodeActivity";
    /**
     * Resolves to "/cameraqrcode/CameraRQCodeService". getCameraQRCodeService returns an object
     * rather than opening a page.
     */
    String _CameraRQCodeService = GROUP+ "CameraRQCodeService";

    @Route(path = _CameraRQCodeService)
    CameraQRCodeService getCameraQRCodeService();

    /**
     * 到二维码界面
     * @param deviceId
     * @param chanelNo
     */
    @Route(path = _CameraRQCodeActivity)
    void toCameraRQCodeActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId,
                                @Extra("com.telnetix.EXTRA_CHANNEL_NO") int chanelNo);
}
