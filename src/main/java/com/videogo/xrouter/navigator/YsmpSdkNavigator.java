/*
 * The path is "/ysmp/YsmpSdkService", the same path that YsmpSdkServiceImpl declares in its
 * @Route.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.YsmpSdkService;

public interface YsmpSdkNavigator {
    String GROUP = "/ysmp/";

    String _YsmpSdkService = GROUP + "YsmpSdkService";

    @Route(path = _YsmpSdkService)
    YsmpSdkService getService();
}
