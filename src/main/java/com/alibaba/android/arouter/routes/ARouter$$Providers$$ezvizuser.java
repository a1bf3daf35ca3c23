/*
 * Indexes the login and user service providers by type name. The UserService type points at
 * ActivityUtils and the LoginService type points at LoginServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.videogo.user.LoginServiceImpl;
import com.videogo.user.utils.ActivityUtils;

import java.util.Map;

public class ARouter$$Providers$$ezvizuser implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // This entry's path is in the login group, which ARouter$$Root$$ezvizuser maps to its own
    // group class.
    providers.put("com.videogo.xrouter.service.LoginService", RouteMeta.build(RouteType.PROVIDER, LoginServiceImpl.class, "/login/LoginService", "login", null, -1, 9));
    providers.put("com.videogo.xrouter.service.UserService", RouteMeta.build(RouteType.PROVIDER, ActivityUtils.class, "/user/UserService", "user", null, -1, 9));
  }
}
