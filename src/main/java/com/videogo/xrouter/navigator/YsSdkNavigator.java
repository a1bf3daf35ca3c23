/*
 * Routes under "/yssdk/" to one screen and to the YsSdkService provider, which getYsSdkService
 * returns instead of opening a page.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.YsSdkService;

public interface YsSdkNavigator {

    String GROUP = "/yssdk/";

    String _YsSdkService = GROUP + "YsSdkService";
    String _YsActionEventActivity = GROUP + "YsActionEventActivity";

    @Route(path = _YsSdkService)
    YsSdkService getYsSdkService();

    @Route(path = _YsActionEventActivity)
    void toYsActionEventActivity();
}
