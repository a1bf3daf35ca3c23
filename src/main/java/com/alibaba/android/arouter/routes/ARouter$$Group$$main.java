/*
 * Fills ARouter's path map with the main group's routes, four activities and two providers, each
 * keyed by its mixed-case path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.androidpn.AndroidpnReceiver;
import com.videogo.login.LoadingActivity;
import com.videogo.main.EmptyActivity;
import com.videogo.main.MainActivity;
import com.videogo.main.NoLoginMainActivity;
import com.videogo.main.PluginServiceImpl;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/EmptyActivity", RouteMeta.build(RouteType.ACTIVITY, EmptyActivity.class, "/main/emptyactivity", "main", null, -1, 5));
    atlas.put("/main/LoadingActivity", RouteMeta.build(RouteType.ACTIVITY, LoadingActivity.class, "/main/loadingactivity", "main", null, -1, 5));
    // The path names and the classes differ here and on the next line. /main/MainTabActivity opens
    // MainActivity and /main/NoMainTabActivity opens NoLoginMainActivity, so callers must use
    // these path strings.
    atlas.put("/main/MainTabActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/maintabactivity", "main", null, -1, 5));
    atlas.put("/main/NoMainTabActivity", RouteMeta.build(RouteType.ACTIVITY, NoLoginMainActivity.class, "/main/nomaintabactivity", "main", null, -1, 5));
    atlas.put("/main/PluginService", RouteMeta.build(RouteType.PROVIDER, PluginServiceImpl.class, "/main/pluginservice", "main", null, -1, 9));
    // ARouter$$Providers$$app also indexes AndroidpnReceiver under a service type name with this
    // same path, so this provider can be found by path and by type.
    atlas.put("/main/PushNotificationService", RouteMeta.build(RouteType.PROVIDER, AndroidpnReceiver.class, "/main/pushnotificationservice", "main", null, -1, 9));
  }
}
