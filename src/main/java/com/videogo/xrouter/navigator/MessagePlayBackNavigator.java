/*
 * Gets the MessagePlayBackService provider through its route path, which is GROUP followed by the
 * service name.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.MessagePlayBackService;

public interface MessagePlayBackNavigator {
    String GROUP = "/messagePlayBack/";

    String _MessagePlayBackService = GROUP + "MessagePlayBackService";

    @Route(path = _MessagePlayBackService)
    MessagePlayBackService getMessagePlayBackService();
}
