/*
 * Maps the homepage group name to ARouter$$Group$$homepage, whose routes ARouter loads when a
 * /homepage/ path is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$ezviznewhomepage implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("homepage", ARouter$$Group$$homepage.class);
  }
}
