/*
 * Registers the two provider routes of the "common" group, so ARouter can hand out
 * CommonProviderImpl and SmsPasswordRemoteService instances by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.common.CommonProviderImpl;
import com.videogo.devicemgt.SmsPasswordRemoteService;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The first segment of each key, "common", must equal the key under which a root class
    // registers this group; null passes no parameter-type map.
    atlas.put("/common/CommonProvider", RouteMeta.build(RouteType.PROVIDER, CommonProviderImpl.class, "/common/commonprovider", "common", null, -1, 9));
    atlas.put("/common/SmsPasswordService", RouteMeta.build(RouteType.PROVIDER, SmsPasswordRemoteService.class, "/common/smspasswordservice", "common", null, -1, 9));
  }
}
