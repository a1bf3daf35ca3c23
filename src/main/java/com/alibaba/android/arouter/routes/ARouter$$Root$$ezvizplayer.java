/*
 * Maps two group names, download111 and playerManager, to their group classes. ARouter can then
 * load either group's routes when one of its paths is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$ezvizplayer implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("download111", ARouter$$Group$$download111.class);
    routes.put("playerManager", ARouter$$Group$$playerManager.class);
  }
}
