/*
 * Declares the share group's routes: three screen launches and one getter returning a
 * ShareService. Two overloads of the detail route differ by one ShareInfo extra.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.restful.bean.resp.ShareInfo;
import com.videogo.xrouter.service.ShareService;

public interface ShareNavigator {
    String GROUP = "/share/";

    String _MyShareActivity = GROUP + "MyShareActivity";
    String _FriendShareActivity = GROUP + "FriendShareActivity";
    String _ShareDetailActivity = GROUP + "ShareDetailActivity";
    String _ShareService = GROUP + "ShareService";

    @Route(path = _MyShareActivity)
    void toMyShareActivity();

    @Route(path = _FriendShareActivity)
    void toFriendShareActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String devId, @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo);

    /**
     * Sends an int share type plus a ShareInfo under the WeChat key. ShareInfo must be a type the
     * launch intent can carry as an extra.
     */
    @Route(path = _ShareDetailActivity)
    void toShareDetailActivity(@Extra("com.telnetix.EXTRA_SHARE_TYPE") int shareType, @Extra("com.telnetix.EXTRA_SHARE_WECHAT_INFO") ShareInfo wechatShareInfoData);

    /**
     * Adds a second ShareInfo under the square key; when the two-argument overload is used, the
     * target finds that key absent.
     */
    @Route(path = _ShareDetailActivity)
    void toShareDetailActivity(@Extra("com.telnetix.EXTRA_SHARE_TYPE") int shareType, @Extra("com.telnetix.EXTRA_SHARE_WECHAT_INFO") ShareInfo wechatShareInfoData,
                               @Extra("com.telnetix.EXTRA_SHARE_SQUARE_INFO") ShareInfo shareInfoData);

    @Route(path = _ShareService)
    ShareService getShareService();
}
