/*
 * Registers LivePlayPtzServiceImpl as a provider route in the "livePlay" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.liveplay.extention.ptz.LivePlayPtzServiceImpl;

import java.util.Map;

public class ARouter$$Group$$livePlay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and group keep the capital P that the root class uses, while the stored path
    // "/liveplay/..." is all lower case.
    atlas.put("/livePlay/LivePlayPtzService", RouteMeta.build(RouteType.PROVIDER, LivePlayPtzServiceImpl.class, "/liveplay/liveplayptzservice", "livePlay", null, -1, 9));
  }
}
