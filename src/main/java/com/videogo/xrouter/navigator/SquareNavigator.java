/*
 * Declares the square group: three screen routes and a getter returning a SquareActivityService.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.SquareActivityService;

public interface SquareNavigator {
    String GROUP = "/square/";

    String _SquareActivity = GROUP + "SquareActivity";
    String _SquarePlayActivity = GROUP + "SquarePlayActivity";
    String _SquareShareCompleteActivity = GROUP + "SquareShareCompleteActivity";
    String _SquareActivityService = GROUP + "SquareActivityService";

    @Route(path = _SquareActivity)
    void toSquareActivity();

    /**
     * Passes the RTSP play URL, the square id and a title as three String extras.
     */
    @Route(path = _SquarePlayActivity)
    void toSquarePlayActivity(@Extra("com.telnetix.EXTRA_RTSP_URL") String rtspPlayUrl, @Extra("com.telnetix.EXTRA_SQUARE_ID") String squareId, @Extra("com.telnetix.EXTRA_TITLE") String title);

    /**
     * Its key "share_status" is lowercase and unprefixed, unlike the other keys here, so the
     * receiving screen must read that exact string.
     */
    @Route(path = _SquareShareCompleteActivity)
    void toSquareShareCompleteActivity(@Extra("share_status") int shareStatus);

    @Route(path = _SquareActivityService)
    SquareActivityService getSquareActivityService();
}
