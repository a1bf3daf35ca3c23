package com.videogo.http.bean.v3.configuration;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.configuration.DeviceUpgradeConfig;

import java.util.List;

/**
 * Devices of the user with an upgrade to download.
 */
public class DeviceUpgradeInfoResp extends BaseRespV3 {
    public List<DeviceUpgradeConfig> deviceUpgradeInfos;
}
