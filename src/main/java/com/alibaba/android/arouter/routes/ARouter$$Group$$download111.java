/*
 * Adds the one route of the download111 group, a provider backed by DownloadNavigation, to
 * ARouter's path map when that group is first requested through ARouter$$Root$$ezvizplayer.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.local.DownloadNavigation;

import java.util.Map;

public class ARouter$$Group$$download111 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/download111/DownloadHelper", RouteMeta.build(RouteType.PROVIDER, DownloadNavigation.class, "/download111/downloadhelper", "download111", null, -1, 9));
  }
}
