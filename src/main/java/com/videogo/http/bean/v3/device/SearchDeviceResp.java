package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.device.SearchDeviceInfo;

/**
 * What the server knows of a device before it is added.
 */
public class SearchDeviceResp extends BaseRespV3 {
    public SearchDeviceInfo searchDeviceInfo;
}
