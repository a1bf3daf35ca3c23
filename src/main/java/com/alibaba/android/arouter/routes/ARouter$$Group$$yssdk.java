/*
 * Registers the "yssdk" group: YsActionEventActivity as an activity route and YsSdkServiceImpl as
 * a provider route, both loaded at once when either path is first resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.yssdk.dynamiclog.ui.YsActionEventActivity;
import com.videogo.yssdk.service.YsSdkServiceImpl;

import java.util.Map;

public class ARouter$$Group$$yssdk implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Extra 5 matches the update activity route; navigating here starts the activity instead of
    // returning an object.
    atlas.put("/yssdk/YsActionEventActivity", RouteMeta.build(RouteType.ACTIVITY, YsActionEventActivity.class, "/yssdk/ysactioneventactivity", "yssdk", null, -1, 5));
    // The service declares 8 as its extras, not the 9 the other providers carry.
    atlas.put("/yssdk/YsSdkService", RouteMeta.build(RouteType.PROVIDER, YsSdkServiceImpl.class, "/yssdk/yssdkservice", "yssdk", null, -1, 8));
  }
}
