package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.DownloadService;

/**
 * The download provider is registered under the name DownloadHelper.
 */
public interface DownloadNavigator {
    String GROUP = "/download111/";

    String _DownloadService = GROUP + "DownloadHelper";

    @Route(path = _DownloadService)
    DownloadService getDownloadService();
}
