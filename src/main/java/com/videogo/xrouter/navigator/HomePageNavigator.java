/*
 * Declares two home-page gathering routes under "/homepage/". The AI route sends an id and a name
 * as strings; the NVR route sends one CameraResourceInfo object. The AI route's two keys carry
 * different prefixes, so a target has to read each exactly as written.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.model.v3.device.CameraResourceInfo;

public interface HomePageNavigator {

    public static final String GROUP = "/homepage/";
    ////////// XRouter base path ////////

    public static final String _AiResourceGatherActivity = GROUP + "AiResourceGatherActivity";
    public static final String _NvrResourceGatherActivity = GROUP + "NvrResourceGatherActivity";

    ////////// XRouter method ////////

    @Route(path = _AiResourceGatherActivity)
    public void toAiResourceGatherActivity(@Extra("com.telnetix.EXT_GATHER_ID") String aiResourceGUID,
                                           @Extra("com.ystvEXTRA_AI_GATHER_NAME")String aiResuorceName);

    /**
     * The whole CameraResourceInfo goes as one extra under EXTRA_HOME_NVR_RES.
     */
    @Route(path = _NvrResourceGatherActivity)
    public void toNvrResourceGatherActivity(@Extra("com.telnetix.EXTRA_HOME_NVR_RES")CameraResourceInfo nvrRes);
}
