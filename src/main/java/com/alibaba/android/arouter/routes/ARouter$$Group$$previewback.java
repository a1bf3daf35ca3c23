/*
 * Fills ARouter's path map with the previewback group's provider and activity. They load through
 * ARouter$$Root$$ezvizpreviewbackcomponent's entry for previewback.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.playerrouter.PreviewBackActivity;
import com.videogo.playerrouter.PreviewBackNavigation;

import java.util.Map;

public class ARouter$$Group$$previewback implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/previewback/PreviewBackService", RouteMeta.build(RouteType.PROVIDER, PreviewBackNavigation.class, "/previewback/previewbackservice", "previewback", null, -1, 9));
    // The key spells Previewback with a lower-case b, while the class is PreviewBackActivity.
    // String keys are case-sensitive, so callers must match this exact key.
    atlas.put("/previewback/PreviewbackActivity", RouteMeta.build(RouteType.ACTIVITY, PreviewBackActivity.class, "/previewback/previewbackactivity", "previewback", null, -1, 5));
  }
}
