/*
 * Fills ARouter's path map with the two provider routes of the playerManager group, which
 * ARouter$$Root$$ezvizplayer registers under that key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.videogo.local.PlayAlbumRemoteService;
import com.videogo.realplay.RealPlayRemoteService;

import java.util.Map;

public class ARouter$$Group$$playerManager implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both keys start with /playerManager/, while the stored path and group name are lower-cased.
    // ARouter$$Providers$$ezvizplayer refers to these providers by the mixed-case path.
    atlas.put("/playerManager/PlayAlbumService", RouteMeta.build(RouteType.PROVIDER, PlayAlbumRemoteService.class, "/playermanager/playalbumservice", "playermanager", null, -1, 9));
    atlas.put("/playerManager/RealPlayService", RouteMeta.build(RouteType.PROVIDER, RealPlayRemoteService.class, "/playermanager/realplayservice", "playermanager", null, -1, 9));
  }
}
