/*
 * Indexes MultiPlayNavigation under the MultiPlayService type name for lookups by type. Its path
 * /multiplay/MultiPlayService is the key the multiplay group uses for the same provider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.videogo.multiplay.ui.MultiPlayNavigation;

import java.util.Map;

public class ARouter$$Providers$$ezvizmultiplaycomponent implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.videogo.xrouter.service.MultiPlayService", RouteMeta.build(RouteType.PROVIDER, MultiPlayNavigation.class, "/multiplay/MultiPlayService", "multiplay", null, -1, 9));
  }
}
