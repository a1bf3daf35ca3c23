/*
 * Unlike the other navigators, this one has no GROUP constant, and its four service paths are
 * written out across the /login/, /reactnative/ and /common/ prefixes.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.CommonProvider;
import com.videogo.xrouter.service.LoginService;
import com.videogo.xrouter.service.ReactNativeProvider;
import com.videogo.xrouter.service.SmsPasswordService;

public interface ServiceNavigator {
    /**
     * Full literal path; changing it moves only this route, because no shared prefix is involved.
     */
    String _LoginService = "/login/LoginService";
    String _ReactNativeProvider = "/reactnative/ReactNativeProvider";
    String _CommonProvider = "/common/CommonProvider";
    String _SmsPasswordService = "/common/SmsPasswordService";

    @Route(path = _LoginService)
    LoginService getLoginService();

    @Route(path = _CommonProvider)
    CommonProvider getCommonProvider();

    @Route(path = _ReactNativeProvider)
    ReactNativeProvider getReactNativeProvider();

    @Route(path = _SmsPasswordService)
    SmsPasswordService getSmsPasswordService();
}
