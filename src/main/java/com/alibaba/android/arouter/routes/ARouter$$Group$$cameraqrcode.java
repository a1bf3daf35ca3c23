/*
 * Fills ARouter's path map with the cameraqrcode group's routes, one activity and one provider.
 * ARouter$$Root$$ezvizbaseplaycomponent names this class, and ARouter calls loadInto when a path
 * in this group is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.baseplay.decrypt.CameraRQCodeActivity;
import com.videogo.liveplay.decrypt.CameraRQCodeNavigation;

import java.util.Map;

public class ARouter$$Group$$cameraqrcode implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key keeps the mixed-case path, while the path stored in RouteMeta is lower-cased. A
    // lookup by path matches the key, so callers must use the mixed-case form.
    atlas.put("/cameraqrcode/CameraRQCodeActivity", RouteMeta.build(RouteType.ACTIVITY, CameraRQCodeActivity.class, "/cameraqrcode/camerarqcodeactivity", "cameraqrcode", null, -1, 5));
    atlas.put("/cameraqrcode/CameraRQCodeService", RouteMeta.build(RouteType.PROVIDER, CameraRQCodeNavigation.class, "/cameraqrcode/camerarqcodeservice", "cameraqrcode", null, -1, 9));
  }
}
