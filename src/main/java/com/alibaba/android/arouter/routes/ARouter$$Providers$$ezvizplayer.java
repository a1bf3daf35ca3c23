/*
 * Indexes three player providers by service type name for lookups by type. Each entry's path and
 * group match a key in the playerManager or download111 group maps.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.videogo.local.DownloadNavigation;
import com.videogo.local.PlayAlbumRemoteService;
import com.videogo.realplay.RealPlayRemoteService;

import java.util.Map;

public class ARouter$$Providers$$ezvizplayer implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.videogo.xrouter.service.PlayAlbumService", RouteMeta.build(RouteType.PROVIDER, PlayAlbumRemoteService.class, "/playerManager/PlayAlbumService", "playerManager", null, -1, 9));
    providers.put("com.videogo.xrouter.service.RealPlayService", RouteMeta.build(RouteType.PROVIDER, RealPlayRemoteService.class, "/playerManager/RealPlayService", "playerManager", null, -1, 9));
    // The DownloadService type resolves to DownloadNavigation at /download111/DownloadHelper. Here
    // the type name, the path and the class name all differ.
    providers.put("com.videogo.xrouter.service.DownloadService", RouteMeta.build(RouteType.PROVIDER, DownloadNavigation.class, "/download111/DownloadHelper", "download111", null, -1, 9));
  }
}
