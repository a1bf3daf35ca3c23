/*
 * Fills ARouter's path map with the user group's routes, seven activities and one provider.
 * ARouter$$Root$$ezvizuser maps the user group name to this class, and ARouter calls loadInto when
 * a /user/ path is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.user.freelogin.HomeVideoActivity;
import com.videogo.user.login.FingerprintLoginActivity;
import com.videogo.user.login.LogoutActivity;
import com.videogo.user.login.SetPhoneOneActivity;
import com.videogo.user.login.TVQrLoginActivity;
import com.videogo.user.register.UserRegisterOneActivity;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.user.wish.WishListActivity;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Entries are put one at a time. If a key were repeated, Map.put would keep only the last
    // value, so each path must appear once.
    atlas.put("/user/FingerprintLoginActivity", RouteMeta.build(RouteType.ACTIVITY, FingerprintLoginActivity.class, "/user/fingerprintloginactivity", "user", null, -1, 5));
    atlas.put("/user/HomeVideoActivity", RouteMeta.build(RouteType.ACTIVITY, HomeVideoActivity.class, "/user/homevideoactivity", "user", null, -1, 5));
    atlas.put("/user/LogoutActivity", RouteMeta.build(RouteType.ACTIVITY, LogoutActivity.class, "/user/logoutactivity", "user", null, -1, 5));
    atlas.put("/user/SetPhoneOneActivity", RouteMeta.build(RouteType.ACTIVITY, SetPhoneOneActivity.class, "/user/setphoneoneactivity", "user", null, -1, 5));
    // The path /user/UserLoginActivity opens TVQrLoginActivity. Changing the target class here
    // changes what every caller of this path gets.
    atlas.put("/user/UserLoginActivity", RouteMeta.build(RouteType.ACTIVITY, TVQrLoginActivity.class, "/user/userloginactivity", "user", null, -1, 5));
    atlas.put("/user/UserRegisterOneActivity", RouteMeta.build(RouteType.ACTIVITY, UserRegisterOneActivity.class, "/user/userregisteroneactivity", "user", null, -1, 5));
    // The user service path resolves to ActivityUtils, the same class that
    // ARouter$$Providers$$ezvizuser indexes under the UserService type name.
    atlas.put("/user/UserService", RouteMeta.build(RouteType.PROVIDER, ActivityUtils.class, "/user/userservice", "user", null, -1, 9));
    atlas.put("/user/WishListActivity", RouteMeta.build(RouteType.ACTIVITY, WishListActivity.class, "/user/wishlistactivity", "user", null, -1, 5));
  }
}
