/*
 * Declares one route under the "/videolock/" group that opens the video door-lock main screen and
 * passes the device serial as an extra.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface VideoLockNavigator {
    String GROUP = "/videolock/";

    String _VideoDoorLockMainActivity = GROUP + "VideoDoorLockMainActivity";


    /**
     * Resolves to "/videolock/VideoDoorLockMainActivity".
     */
    @Route(path = _VideoDoorLockMainActivity)
    void toVideoDoorlockMainActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String intentSN);
}
