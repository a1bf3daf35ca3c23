/*
 * Declares the terminal-management routes. Two of them declare request codes, 4002 and 2, that
 * callers match when handling results. One path, _UserTerminalActivity, uses the "/personal/"
 * prefix instead of GROUP.
 */
package com.videogo.xrouter.navigator;

import android.content.Intent;
import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface TerminalMagNavigator {
    String GROUP = "/terminalMag/";
    String _AccountSecurityActivity = GROUP + "AccountSecurityActivity";
    String _AccountCheckHardwareSignatresActivity = GROUP + "AccountCheckHardwareSignatresActivity";
    String _AccountCheckShareActivity = GROUP + "AccountCheckShareActivity";
    String _AccountCheckTerminalBindActivity = GROUP + "AccountCheckTerminalBindActivity";
    /**
     * Does not start with GROUP, so it resolves to "/personal/UserTerminalActivity" and not to
     * "/terminalMag/...".
     */
    String _UserTerminalActivity = "/personal/UserTerminalActivity";

    @Route(path = _AccountSecurityActivity, flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
    void toAccountSecurityActivity();

    /**
     * The account and password go under the bare keys "account" and "password", while the phone
     * number uses the prefixed key.
     */
    @Route(path = _AccountCheckHardwareSignatresActivity)
    void toAccountCheckHardwareSignatresActivity(@Extra("account") String mUserName, @Extra("password") String mPassword,
                                                 @Extra("com.telnetix.EXTRA_PHONE_NO") String phoneNO);

    /**
     * Declares requestCode 4002 and sends the square share info as a Parcelable.
     */
    @Route(path = _AccountCheckShareActivity, requestCode = 4002)
    void toAccountCheckShareActivity(@Extra("com.telnetix.EXTRA_SHARE_SQUARE_INFO") Parcelable squareInfo);

    /**
     * Declares requestCode 2, and the int action travels under the bare key "TERMINAL_ACTION".
     */
    @Route(path = _AccountCheckTerminalBindActivity, requestCode = 2)
    void toAccountCheckTerminalBindActivity(@Extra("TERMINAL_ACTION") int action);

    /**
     * Uses the key "USER_TERMINAL_ACTION", which differs from the TERMINAL_ACTION key above, so
     * each target reads only its own key.
     */
    @Route(path = _UserTerminalActivity)
    void toUserTerminalActivity(@Extra("USER_TERMINAL_ACTION") int action, @Extra("com.telnetix.EXTRA_PHONE_NO") String phoneNO);
}
