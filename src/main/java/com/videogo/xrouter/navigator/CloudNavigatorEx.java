/*
 * Routes to "/cloud_videolist/CloudVideoListActivity_ex" with the same device id and channel
 * extras as CloudNavigator's second overload, but on a different path.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface CloudNavigatorEx {

    String GROUP = "/cloud_videolist/";

    public String _CloudVideoListActivity_ex = GROUP + "CloudVideoListActivity_ex";

    @Route(path = _CloudVideoListActivity_ex)
    void toCloudVideoListActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String device_id,
                            @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo);
}
