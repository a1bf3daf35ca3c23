/*
 * Declares the preview and playback routes. All four launch methods point to the single path
 * "/previewback/PreviewbackActivity" and differ only in which extras they set. The target
 * therefore decides between live view and playback from the keys present, for example whether the
 * playback flag is set. One further route returns a PreviewBackService object.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.PreviewBackService;

public interface PreviewBackNavigator {
    String GROUP = "/previewback/";

    String _PreviewBackService = GROUP + "PreviewBackService";

    String _PreviewbackActivity = GROUP + "PreviewbackActivity";

    /**
     * Sets the LAN flag and an int window mode but no playback flag. Keys this method omits are
     * simply absent from the launch.
     */
    @Route(path = _PreviewbackActivity)
    void toPreviewbackActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String devId, @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo,
                               @Extra("com.telnetix.EXTRA_LAN_FLAG") boolean isLANDevice, @Extra("com.telnetix.EXTRA_WINDOW_MODE") int windowMode);

    /**
     * Adds the playback flag, a long calendar time for the playback date and a quick-playback
     * flag. Java selects this overload by its six-argument signature.
     */
    @Route(path = _PreviewbackActivity)
    void toPreviewbackActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String devId, @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo,
                               @Extra("com.telnetix.EXTRA_LAN_FLAG") boolean isLANDevice, @Extra("com.telnetix.EXTRA_PLAYBACK_FLAG") boolean isPlaybackFlag,
                               @Extra("com.telnetix.EXTRA_CALENDAR_TIME") long playbackDate, @Extra("com.telnetix.EXTRA_PLAYBACK_QUICK_FLAG") boolean isQuick);

    /**
     * Drops the LAN flag and adds the single-playback flag. Although the method name differs, the
     * path is the same one the overloads above use.
     */
    @Route(path = _PreviewbackActivity)
    void toSinglePlaybackActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String devId, @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo,
                                  @Extra("com.telnetix.EXTRA_PLAYBACK_FLAG") boolean isPlaybackFlag, @Extra("com.telnetix.EXTRA_SINGLE_PLAYBACK_FLAG") boolean isOneWatchMode,
                                  @Extra("com.telnetix.EXTRA_CALENDAR_TIME") long playbackDate);

    /**
     * Takes the same five values as the single-playback form plus three storage flags for cloud,
     * local and local-first. Those three keys are set only by this method.
     */
    @Route(path = _PreviewbackActivity)
    void toPlaybackActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String devId, @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo,
                               @Extra("com.telnetix.EXTRA_PLAYBACK_FLAG") boolean isPlaybackFlag, @Extra("com.telnetix.EXTRA_SINGLE_PLAYBACK_FLAG") boolean isOneWatchMode,
                               @Extra("com.telnetix.EXTRA_CALENDAR_TIME") long playbackDate, @Extra("com.telnetix.EXTRA_ENABLE_CLOUD_FLAG") boolean enableCloudFlag,
                               @Extra("com.telnetix.EXTRA_ENABLE_LOCAL_FLAG") boolean enableLocalFlag, @Extra("com.telnetix.EXTRA_LOCAL_FIRST_FLAG") boolean enableLocalFirst);

    @Route(path = _PreviewBackService)
    PreviewBackService getPreviewBackService();
}
