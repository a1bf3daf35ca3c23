/*
 * Tells ARouter that the path "/adddevice/AddService" is served by AddServiceImpl, as a provider
 * route in the "adddevice" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.adddevice.AddServiceImpl;

import java.util.Map;

public class ARouter$$Group$$adddevice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its case while the stored path is lower-cased; a lookup uses the key as
    // written.
    atlas.put("/adddevice/AddService", RouteMeta.build(RouteType.PROVIDER, AddServiceImpl.class, "/adddevice/addservice", "adddevice", null, -1, 9));
  }
}
