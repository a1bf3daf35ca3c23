/*
 * Registers LocationServiceImpl as the provider for "/map/LocationService" in the "map" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.baidumap.LocationServiceImpl;

import java.util.Map;

public class ARouter$$Group$$map implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The root class for this group is named baidumap but registers it under "map", the first
    // segment of this key.
    atlas.put("/map/LocationService", RouteMeta.build(RouteType.PROVIDER, LocationServiceImpl.class, "/map/locationservice", "map", null, -1, 9));
  }
}
