/*
 * Maps the multiplay group name to ARouter$$Group$$multiplay, which ARouter loads when a
 * /multiplay/ path is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$ezvizmultiplaycomponent implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("multiplay", ARouter$$Group$$multiplay.class);
  }
}
