/*
 * Registers YsmpSdkServiceImpl as the provider for "/ysmp/YsmpSdkService" in the "ysmp" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.ysmp.YsmpSdkServiceImpl;

import java.util.Map;

public class ARouter$$Group$$ysmp implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Lower-casing the key gives the stored path exactly, the pattern every entry in these tables
    // follows.
    atlas.put("/ysmp/YsmpSdkService", RouteMeta.build(RouteType.PROVIDER, YsmpSdkServiceImpl.class, "/ysmp/ysmpsdkservice", "ysmp", null, -1, 9));
  }
}
