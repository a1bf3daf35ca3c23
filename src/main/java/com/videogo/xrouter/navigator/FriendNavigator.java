/*
 * Declares friend routes under "/friend/": three screen paths and one path for
 * FriendModuleService. Unlike the void methods, the service path is bound to a method that returns
 * a FriendModuleService.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.xrouter.service.FriendModuleService;

public interface FriendNavigator {

    public static final String GROUP = "/friend/";

    ////////// XRouter base path ////////
    public static final String _FriendListActivity = GROUP + "FriendListActivity";
    public static final String _NewFriendActivity = GROUP + "NewFriendActivity";
    public static final String _FriendInfoActivity  = GROUP + "FriendInfoActivity";
    public static final String _FriendModuleService = GROUP + "FriendModuleService";


    ////////// XRouter method ////////

    @Route(path = _FriendListActivity)
    public void toFriendListActivity();

    /**
     * This overload on the same path adds requestCode 100 and a boolean under EXTRA_FLAG. The
     * no-argument form declares neither.
     */
    @Route(path = _FriendListActivity, requestCode = 100)
    public void toFriendListActivity(@Extra("com.telnetix.EXTRA_FLAG") boolean refreshLocal);

    @Route(path = _NewFriendActivity)
    public void toNewFriendActivity();

    /**
     * The FriendInfo object is passed whole under EXTRA_FRIEND_INFO rather than as separate
     * fields.
     */
    @Route(path = _FriendInfoActivity)
    public void toFriendInfoActivity(@Extra("com.telnetix.EXTRA_FRIEND_INFO") FriendInfo friendInfo);

    @Route(path = _FriendModuleService)
    public FriendModuleService getFriendModuleService();
}
