/*
 * Maps the previewback group name to ARouter$$Group$$previewback, from which ARouter loads that
 * group's routes when one of its paths is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$ezvizpreviewbackcomponent implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("previewback", ARouter$$Group$$previewback.class);
  }
}
