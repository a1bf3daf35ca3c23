package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.device.UpgradePackageInfo;

/**
 * Upgrade package offered for a device version.
 */
public class UpgradePackageInfoResp extends BaseRespV3 {
    public UpgradePackageInfo packageInfo;
}
