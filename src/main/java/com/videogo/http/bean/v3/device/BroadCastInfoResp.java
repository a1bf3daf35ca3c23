package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.device.BroadCastInfo;

/**
 * Broadcast settings of a device.
 */
public class BroadCastInfoResp extends BaseRespV3 {
    public BroadCastInfo broadCastInfo;
}
