/*
 * Gets the real-play and play-album providers, each through a route path built from GROUP plus the
 * service name.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.PlayAlbumService;
import com.videogo.xrouter.service.RealPlayService;

public interface PlayerManagerNavigator {
    String GROUP = "/playerManager/";

    String _RealPlayService = GROUP + "RealPlayService";
    String _PlayAlbumService = GROUP + "PlayAlbumService";

    @Route(path = _RealPlayService)
    RealPlayService getRealPlayService();

    @Route(path = _PlayAlbumService)
    PlayAlbumService getPlayAlbumService();
}
