/*
 * Declares the user group's routes: login, registration, phone setup, logout and a few other
 * screens, plus a getter returning a UserService. Three overloads share the login path. The bare
 * one opens without flags, while the other two add NEW_TASK and CLEAR_TOP and pass either a
 * user-action string or a set of login options.
 */
package com.videogo.xrouter.navigator;

import android.content.Intent;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.UserService;

public interface UserNavigator {
    String GROUP = "/user/";

    String _UserLoginActivity = GROUP + "UserLoginActivity";
    String _UserService = GROUP + "UserService";
    String _WishListActivity = GROUP + "WishListActivity";
    String _FingerprintLoginActivity = GROUP + "FingerprintLoginActivity";
    String _SetPhoneOneActivity = GROUP + "SetPhoneOneActivity";
    String _UserRegisterOneActivity = GROUP + "UserRegisterOneActivity";
    String _LogoutActivity = GROUP + "LogoutActivity";
    String _HomeVideoActivity = GROUP + "HomeVideoActivity";

    /**
     * Only this login overload has no flags and no extras.
     */
    @Route(path = _UserLoginActivity)
    void toUserLoginActivity();

    /**
     * The String parameter alone keeps this overload's signature distinct from the four-argument
     * version below.
     */
    @Route(path = _UserLoginActivity, flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
    void toUserLoginActivity(@Extra("com.telnetix.EXTRA_USER_ACTION") String userAction);

    /**
     * Both this method and toFingerprintLoginActivity use the key EXTRA_FLAG, here for
     * keepLoginPage, so each target reads it with its own meaning. The password is passed as a
     * plain String extra.
     */
    @Route(path = _UserLoginActivity, flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
    void toUserLoginActivity(@Extra("com.telnetix.EXTRA_AUTO_LOGIN") boolean autoLogin, @Extra("com.telnetix.EXTRA_KEEP_PAGE") boolean keepPage, @Extra("com.telnetix.EXTRA_FLAG") boolean keepLoginPage, @Extra("com.telnetix.EXTRA_USER_PWD") String pwd);

    @Route(path = _UserService)
    UserService getUserService();

    @Route(path = _WishListActivity)
    void toWishListActivity();

    @Route(path = _FingerprintLoginActivity)
    void toFingerprintLoginActivity(@Extra("com.telnetix.EXTRA_FLAG") boolean isFromUpgrade);

    @Route(path = _SetPhoneOneActivity)
    void toSetPhoneOneActivity();

    /**
     * Passes an int operation code under the key EXTRA_OPER.
     */
    @Route(path = _UserRegisterOneActivity)
    void toUserRegisterOneActivity(@Extra("com.telnetix.EXTRA_OPER") int oper);

    @Route(path = _LogoutActivity)
    void toLogoutActivity();

    /**
     * Passes the video URL and the image URL under two separate keys.
     */
    @Route(path = _HomeVideoActivity)
    void toHomeVideoActivity(@Extra("com.telnetix.EXTRA_HOME_VIDEO_URL") String homeVideoUrl, @Extra("com.telnetix.EXTRA_HOME_VIDEO_IMAGE_URL") String homeVideoImageurl);
}
