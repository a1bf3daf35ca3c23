/*
 * Fills ARouter's path map with the web group's routes, three activities and the WebServiceImpl
 * provider. Each is keyed by a mixed-case path, while RouteMeta holds the lower-cased form.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.hybrid.CommonWebActivity;
import com.videogo.hybrid.CustomerServiceActivity;
import com.videogo.hybrid.PromotionActivity;
import com.videogo.hybrid.WebServiceImpl;

import java.util.Map;

public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/web/CommonWebActivity", RouteMeta.build(RouteType.ACTIVITY, CommonWebActivity.class, "/web/commonwebactivity", "web", null, -1, 5));
    atlas.put("/web/CustomerServiceActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerServiceActivity.class, "/web/customerserviceactivity", "web", null, -1, 5));
    atlas.put("/web/PromotionActivity", RouteMeta.build(RouteType.ACTIVITY, PromotionActivity.class, "/web/promotionactivity", "web", null, -1, 5));
    // Provider entries carry extra value 9, where activity entries carry 5. RouteType.PROVIDER
    // tells ARouter to build an instance of the class instead of starting a screen.
    atlas.put("/web/WebService", RouteMeta.build(RouteType.PROVIDER, WebServiceImpl.class, "/web/webservice", "web", null, -1, 9));
  }
}
