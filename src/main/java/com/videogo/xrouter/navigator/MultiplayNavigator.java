/*
 * Binds the multiplay group: one route returns a MultiPlayService object and the other opens
 * MultiPlayActivity with a device id and a channel number.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.MultiPlayService;

public interface MultiplayNavigator {
    String GROUP = "/multiplay/";
    String _MultiPlayActivity = GROUP + "MultiPlayActivity";
    String _MultiPlayService = GROUP + "MultiPlayService";

    @Route(path = _MultiPlayService)
    MultiPlayService getMultiPlayService();

    /**
     * The device id and channel keys match those used by the preview, share and message routes, so
     * a target can read them the same way.
     */
    @Route(path = _MultiPlayActivity)
    void toMulitplayActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String devId, @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo);

}
