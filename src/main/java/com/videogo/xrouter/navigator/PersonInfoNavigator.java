/*
 * Routes into the personal-info screens, under the group "/personalInfo/".
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface PersonInfoNavigator {
    String GROUP = "/personalInfo/";
    String _PersonInfoActivity = GROUP + "PersonInfoActivity";
    String _PswSecurityOneActivity = GROUP + "PswSecurityOneActivity";
    String _RePhoneNumOneStepActivity = GROUP + "RePhoneNumOneStepActivity";

    /**
     * The first two routes take no extras.
     */
    @Route(path = _PersonInfoActivity)
    void toPersonInfoActivity();

    @Route(path = _PswSecurityOneActivity)
    void toPswSecurityOneActivity();

    /**
     * Passes phone number, email and account under three separate keys, each of which may be null.
     * The receiving screen has to decide which one it uses.
     */
    @Route(path = _RePhoneNumOneStepActivity)
    void toRePhoneNumOneStepActivity(@Extra("com.telnetix.EXTRA_PHONE_NO") String phoneNum, @Extra("com.telnetix.EXTRA_EMAIL_ADDRESS") String email,
                                     @Extra("com.telnetix.EXTRA_ACCOUNT") String account);
}
