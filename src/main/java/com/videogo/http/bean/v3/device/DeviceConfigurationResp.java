/*
 * BaseRespV3 response bean that wraps a single DeviceConfigInfo parsed from the reply.
 */
package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.device.DeviceConfigInfo;

/**
 * One configuration of a device.
 */
public class DeviceConfigurationResp extends BaseRespV3 {
    public DeviceConfigInfo deviceConfigInfo;
}
