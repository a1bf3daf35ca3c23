/*
 * Fills ARouter's path map with the homepage group's two activity routes.
 * ARouter$$Root$$ezviznewhomepage maps the group name to this class, so the routes load on first
 * use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.home.view.AiResourceGatherActivity;
import com.videogo.home.view.NvrResourceGatherActivity;

import java.util.Map;

public class ARouter$$Group$$homepage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every activity entry in these files passes null parameter types, priority -1 and extra value
    // 5.
    atlas.put("/homepage/AiResourceGatherActivity", RouteMeta.build(RouteType.ACTIVITY, AiResourceGatherActivity.class, "/homepage/airesourcegatheractivity", "homepage", null, -1, 5));
    atlas.put("/homepage/NvrResourceGatherActivity", RouteMeta.build(RouteType.ACTIVITY, NvrResourceGatherActivity.class, "/homepage/nvrresourcegatheractivity", "homepage", null, -1, 5));
  }
}
