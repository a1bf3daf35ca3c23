/*
 * Maps the push group's six paths to getters that each return an IPushClient. Callers pick a
 * provider by calling the matching getter and then use the common interface.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.push.IPushClient;

public interface PushNavigator {
    String GROUP = "/push/";
    String _HMSPushClient = GROUP + "HMSPushClient";
    String _MeizuPushClient = GROUP + "MeizuPushClient";
    String _XiaomiPushClient = GROUP + "XiaomiPushClient";
    String _VPushClient = GROUP + "VPushClient";
    String _OPushClient = GROUP + "OPushClient";
    /**
     * Resolves to "/push/EzPush", without the Client ending the other five paths carry; a
     * registered target has to use exactly that string.
     */
    String _EzPushClient = GROUP + "EzPush";

    @Route(path = _HMSPushClient)
    IPushClient getHMSPushClient();

    @Route(path = _MeizuPushClient)
    IPushClient getMeizuPushClient();

    @Route(path = _XiaomiPushClient)
    IPushClient getXiaomiPushClient();

    @Route(path = _VPushClient)
    IPushClient getVPushClient();

    @Route(path = _OPushClient)
    IPushClient getOPushClient();

    @Route(path = _EzPushClient)
    IPushClient getEzPushClient();
}
