/* Route table of the pay stand-in (stubs/com/videogo/open/PayServiceStandIn). */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.open.PayServiceStandIn;

import java.util.Map;

public class ARouter$$Group$$open implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/open/AlipayService", RouteMeta.build(RouteType.PROVIDER, PayServiceStandIn.Alipay.class, "/open/alipayservice", "open", null, -1, -2147483648));
    atlas.put("/open/WXService", RouteMeta.build(RouteType.PROVIDER, PayServiceStandIn.WeChat.class, "/open/wxservice", "open", null, -1, -2147483648));
  }
}
