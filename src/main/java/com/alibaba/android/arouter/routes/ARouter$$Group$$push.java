/*
 * Fills ARouter's route table with six push clients as provider routes of the "push" group; all
 * six go in together the first time any "/push/..." path is resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.client.huawei.HuaweiPushClient;
import com.videogo.client.longlink.LongLinkPushClient;
import com.videogo.client.meizu.MeizuPushClient;
import com.videogo.client.oppo.OppoPushClient;
import com.videogo.client.vivo.VivoPushClient;
import com.videogo.client.xiaomi.XiaomiPushClient;

import java.util.Map;

/**
 * One provider per push channel, all of the same client type, so they are reached by path.
 */
public class ARouter$$Group$$push implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key names differ from the class names: "/push/EzPush" resolves to LongLinkPushClient, so
    // a caller must use the key, not the class name.
    atlas.put("/push/EzPush", RouteMeta.build(RouteType.PROVIDER, LongLinkPushClient.class, "/push/ezpush", "push", null, -1, 9));
    // Likewise "HMSPushClient" leads to HuaweiPushClient, "OPushClient" to OppoPushClient and
    // "VPushClient" to VivoPushClient; keys must stay distinct or a later put replaces an earlier
    // one.
    atlas.put("/push/HMSPushClient", RouteMeta.build(RouteType.PROVIDER, HuaweiPushClient.class, "/push/hmspushclient", "push", null, -1, 9));
    atlas.put("/push/MeizuPushClient", RouteMeta.build(RouteType.PROVIDER, MeizuPushClient.class, "/push/meizupushclient", "push", null, -1, 9));
    atlas.put("/push/OPushClient", RouteMeta.build(RouteType.PROVIDER, OppoPushClient.class, "/push/opushclient", "push", null, -1, 9));
    atlas.put("/push/VPushClient", RouteMeta.build(RouteType.PROVIDER, VivoPushClient.class, "/push/vpushclient", "push", null, -1, 9));
    atlas.put("/push/XiaomiPushClient", RouteMeta.build(RouteType.PROVIDER, XiaomiPushClient.class, "/push/xiaomipushclient", "push", null, -1, 9));
  }
}
