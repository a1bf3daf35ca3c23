/*
 * Indexes CameraRQCodeNavigation under the CameraQRCodeService type name for lookups by type. Its
 * path points at the cameraqrcode group's provider route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.videogo.liveplay.decrypt.CameraRQCodeNavigation;

import java.util.Map;

public class ARouter$$Providers$$ezvizbaseplaycomponent implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The type name spells QR, while the path and the class spell RQ. Each string must be used
    // exactly as written.
    providers.put("com.videogo.xrouter.service.CameraQRCodeService", RouteMeta.build(RouteType.PROVIDER, CameraRQCodeNavigation.class, "/cameraqrcode/CameraRQCodeService", "cameraqrcode", null, -1, 9));
  }
}
