/*
 * Declares live-play routes under "/livePlay/": four player screens that take a device id and
 * channel number, plus a path bound to getLivePlayPtzService, which returns a LivePlayPtzService.
 * The live route adds a LAN flag and a window mode. The DVR route also takes a group id and two
 * booleans.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.liveplay.LivePlayPtzService;

public interface LivePlayNavigator {

    public static final String GROUP = "/livePlay/";

    ////////// XRouter base path ////////
    public static final String _LivePlayerActivity           = GROUP + "LivePlayerActivity";
    public static final String _DvrPlayerActivity            = GROUP + "DvrPlayerActivity";
    public static final String _WatchPlayerActivity          = GROUP + "WatchPlayerActivity";
    public static final String _ExperiencePlayerActivity     = GROUP + "ExperiencePlayerActivity";
    public static final String _LivePlayPtzService           = GROUP + "LivePlayPtzService";


    ////////// XRouter method ////////

    @Route(path = _LivePlayerActivity)
    public void toLivePlayerActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId,
                                     @Extra("com.telnetix.EXTRA_CHANNEL_NO")int channelNo,
                                     @Extra("com.telnetix.EXTRA_LAN_FLAG")boolean isLanFlag,
                                     @Extra("com.telnetix.EXTRA_WINDOW_MODE")int windowMode);

    /**
     * The argument order differs from the other players: group id first, then device id and
     * channel. The booleans go under EXTRA_FLAG and EXTRA_NVR_COLLECT; the device-setting routes
     * store an int under EXTRA_FLAG.
     */
    @Route(path = _DvrPlayerActivity)
    public void toDvrPlayerActivity(@Extra("com.telnetix.EXTRA_GROUP_ID") int groupId,
                                    @Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId,
                                    @Extra("com.telnetix.EXTRA_CHANNEL_NO")int channelNo,
                                    @Extra("com.telnetix.EXTRA_FLAG")boolean isDeivceSupportStory,
                                    @Extra("com.telnetix.EXTRA_NVR_COLLECT") boolean isCollection);

    /**
     * The watch and experience players send exactly the same two extras as each other and differ
     * only in path.
     */
    @Route(path = _WatchPlayerActivity)
    public void toWatchPlayerActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId,
                                      @Extra("com.telnetix.EXTRA_CHANNEL_NO")int channelNo);

    @Route(path = _ExperiencePlayerActivity)
    public void toExperiencePlayerActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID")String deviceId,
                                     @Extra("com.telnetix.EXTRA_CHANNEL_NO")int channelNo);

    @Route(path = _LivePlayPtzService)
    public LivePlayPtzService getLivePlayPtzService();

}
