/*
 * Adds AndroidpnReceiver to ARouter's provider index, keyed by a service type name so that a
 * lookup by that type finds it. The stored path /main/PushNotificationService matches the key used
 * in the main group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.videogo.androidpn.AndroidpnReceiver;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.videogo.xrouter.service.PushNotificationService", RouteMeta.build(RouteType.PROVIDER, AndroidpnReceiver.class, "/main/PushNotificationService", "main", null, -1, 9));
  }
}
