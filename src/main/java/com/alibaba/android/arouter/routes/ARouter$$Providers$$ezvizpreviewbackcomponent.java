/*
 * Indexes PreviewBackNavigation under the PreviewBackService type name for lookups by type. It
 * uses the same path and group that the previewback group map uses for this provider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.videogo.playerrouter.PreviewBackNavigation;

import java.util.Map;

public class ARouter$$Providers$$ezvizpreviewbackcomponent implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.videogo.xrouter.service.PreviewBackService", RouteMeta.build(RouteType.PROVIDER, PreviewBackNavigation.class, "/previewback/PreviewBackService", "previewback", null, -1, 9));
  }
}
