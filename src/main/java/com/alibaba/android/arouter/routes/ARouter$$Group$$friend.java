/*
 * Registers FriendModuleServiceImpl as the provider behind "/friend/FriendModuleService" in the
 * "friend" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.friend.FriendModuleServiceImpl;

import java.util.Map;

public class ARouter$$Group$$friend implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // PROVIDER makes ARouter return a service instance for this path rather than start a screen.
    atlas.put("/friend/FriendModuleService", RouteMeta.build(RouteType.PROVIDER, FriendModuleServiceImpl.class, "/friend/friendmoduleservice", "friend", null, -1, 9));
  }
}
