package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;

import java.util.List;

/**
 * Names the server recommends for a device.
 */
public class DeviceNamesResp extends BaseRespV3 {
    public List<String> names;
}
