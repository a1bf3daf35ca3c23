/*
 * Declares one route, "/map/LocationService", whose only method returns a LocationService. No
 * screens or extras are defined here.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.LocationService;

public interface LocationNavigator {

    public static final String GROUP = "/map/";
    ////////// XRouter base path ////////

    public static final String _LocationService = GROUP + "LocationService";

    ////////// XRouter method ////////

    @Route(path = _LocationService)
    public LocationService getLocationService();
}
