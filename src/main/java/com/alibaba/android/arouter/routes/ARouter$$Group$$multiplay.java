/*
 * Fills ARouter's path map with the multiplay group's routes, one activity and one provider. They
 * load when a multiplay path is first requested through ARouter$$Root$$ezvizmultiplaycomponent.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.multiplay.ui.MultiPlayActivity;
import com.videogo.multiplay.ui.MultiPlayNavigation;

import java.util.Map;

public class ARouter$$Group$$multiplay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/multiplay/MultiPlayActivity", RouteMeta.build(RouteType.ACTIVITY, MultiPlayActivity.class, "/multiplay/multiplayactivity", "multiplay", null, -1, 5));
    // ARouter$$Providers$$ezvizmultiplaycomponent indexes this same MultiPlayNavigation provider
    // by type and points it at this path.
    atlas.put("/multiplay/MultiPlayService", RouteMeta.build(RouteType.PROVIDER, MultiPlayNavigation.class, "/multiplay/multiplayservice", "multiplay", null, -1, 9));
  }
}
