/*
 * Declares four routes in the open group that all return OpenService. Each path yields its own
 * implementation, and callers handle every one of them through the same interface.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.OpenService;

public interface OpenNavigator {
    String GROUP = "/open/";

    String _TencentService = GROUP + "TencentService";
    String _TaobaoService = GROUP + "TaobaoService";
    String _AlipayService = GROUP + "AlipayService";
    String _WXService = GROUP + "WXService";

    @Route(path = _TencentService)
    OpenService getTencentService();

    @Route(path = _TaobaoService)
    OpenService getTaobaoService();

    @Route(path = _AlipayService)
    OpenService getAlipayService();

    @Route(path = _WXService)
    OpenService getWXService();
}
