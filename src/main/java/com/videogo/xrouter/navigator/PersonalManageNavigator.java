/*
 * Route paths and annotated navigation methods for five personal-settings screens, one method per
 * path.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;

public interface PersonalManageNavigator {
    String GROUP = "/personalManage/";

    /**
     * Each path is GROUP followed by the screen name, for example
     * "/personalManage/IspSettingActivity".
     */
    String _PersonalSettingActivity = GROUP + "PersonalSettingActivity";
    String _PersonalAboutActivity = GROUP + "PersonalAboutActivity";
    String _SetNoticeVoiceActivity = GROUP + "SetNoticeVoiceActivity";
    String _SystemPermissionSettingActivity = GROUP + "SystemPermissionSettingActivity";
    String _IspSettingActivity = GROUP + "IspSettingActivity";

    @Route(path = _PersonalSettingActivity)
    void toPersonalSettingActivity();

    @Route(path = _PersonalAboutActivity)
    void toPersonalAboutActivity();

    @Route(path = _SetNoticeVoiceActivity)
    void toSetNoticeVoiceActivity();

    @Route(path = _SystemPermissionSettingActivity)
    void toSystemPermissionSettingActivity();

    @Route(path = _IspSettingActivity)
    void toIspSettingActivity();
}
