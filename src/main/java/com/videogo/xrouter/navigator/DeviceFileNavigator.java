/*
 * Opens "/devicefile/UploadFilesActivity", passing only the device id under
 * "com.telnetix.EXTRA_DEVICE_ID".
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface DeviceFileNavigator {
    String GROUP = "/devicefile/";
    String _UploadFilesActivity = GROUP + "UploadFilesActivity";
    @Route(path = _UploadFilesActivity)
    void toUploadFilesActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId);
}
