/*
 * Registers MessagePlayBackServiceImpl as the provider route
 * "/messagePlayBack/MessagePlayBackService" in the "messagePlayBack" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.message.MessagePlayBackServiceImpl;

import java.util.Map;

public class ARouter$$Group$$messagePlayBack implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter$$Root$$message registers this group under the same mixed-case name, which the key's
    // first segment must match.
    atlas.put("/messagePlayBack/MessagePlayBackService", RouteMeta.build(RouteType.PROVIDER, MessagePlayBackServiceImpl.class, "/messageplayback/messageplaybackservice", "messagePlayBack", null, -1, 9));
  }
}
