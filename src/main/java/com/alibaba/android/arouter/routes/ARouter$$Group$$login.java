/*
 * Maps "/login/LoginService" to LoginServiceImpl as a provider route, loaded when ARouter first
 * needs the "login" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.user.LoginServiceImpl;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The trailing 9 is the route's extra value, shared by the other provider routes except the
    // yssdk service.
    atlas.put("/login/LoginService", RouteMeta.build(RouteType.PROVIDER, LoginServiceImpl.class, "/login/loginservice", "login", null, -1, 9));
  }
}
