package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface VideoTalkNavigator {
    String GROUP = "/videotalk/";

    String _VideoTalkActivity = GROUP + "VideoTalkActivity";

    /**
     * The talk server and the token the device joins with travel as extras; the server port is
     * an int.
     */
    @Route(path = _VideoTalkActivity)
    void toVideoTalk(@Extra("com.telnetix.EXTRA_TALK_TYPE") int talkType,
                     @Extra("com.telnetix.EXTRA_BABY_NAME") String babyName,
                     @Extra("com.telnetix.EXTRA_AVATAR_PATH") String avatarPath,
                     @Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceSerial,
                     @Extra("com.telnetix.EXTRA_TALK_TOKEN") String token,
                     @Extra("com.telnetix.EXTRA_TALK_SERVER_ADDR") String serverAddr,
                     @Extra("com.telnetix.EXTRA_TALK_SERVER_PORT") int serverPort);
}
