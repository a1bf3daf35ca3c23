/*
 * Registers ShareServiceImpl as the provider behind "/share/ShareService" in the "share" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.share.ShareServiceImpl;

import java.util.Map;

public class ARouter$$Group$$share implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter takes the group from the path's first segment, "share", to find this class through
    // ARouter$$Root$$share.
    atlas.put("/share/ShareService", RouteMeta.build(RouteType.PROVIDER, ShareServiceImpl.class, "/share/shareservice", "share", null, -1, 9));
  }
}
