/*
 * Registers ReactNativeProviderImpl as the provider for "/reactnative/ReactNativeProvider", the
 * sole route of the "reactnative" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.reactnative.ReactNativeProviderImpl;

import java.util.Map;

public class ARouter$$Group$$reactnative implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As a PROVIDER route, ARouter creates and initialises one instance on first request and
    // returns it afterwards.
    atlas.put("/reactnative/ReactNativeProvider", RouteMeta.build(RouteType.PROVIDER, ReactNativeProviderImpl.class, "/reactnative/reactnativeprovider", "reactnative", null, -1, 9));
  }
}
