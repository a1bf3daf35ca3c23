/*
 * Registers the "update" group: one activity route that ARouter opens as a screen and one provider
 * route that returns a PatchService instance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.patch.PatchService;
import com.videogo.update.UpdateActivity;

import java.util.Map;

public class ARouter$$Group$$update implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The activity route carries extra 5, not the 9 on the provider routes.
    atlas.put("/update/UpdateActivity", RouteMeta.build(RouteType.ACTIVITY, UpdateActivity.class, "/update/updateactivity", "update", null, -1, 5));
    // The key says UpdateService but the class is PatchService, so callers reach it by this path.
    atlas.put("/update/UpdateService", RouteMeta.build(RouteType.PROVIDER, PatchService.class, "/update/updateservice", "update", null, -1, 9));
  }
}
