/*
 * Maps the cameraqrcode group name to ARouter$$Group$$cameraqrcode, so that group's routes can be
 * loaded on the first request for one of its paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$ezvizbaseplaycomponent implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("cameraqrcode", ARouter$$Group$$cameraqrcode.class);
  }
}
