package com.videogo.http.bean.v3.user;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * Automatic device upgrade setting of the user.
 */
public class DeviceAutoUpgradeResp extends BaseRespV3 {
    public int autoUpgrade;
    public int timeType;
}
