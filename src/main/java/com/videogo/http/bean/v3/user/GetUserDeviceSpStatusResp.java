package com.videogo.http.bean.v3.user;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * Service provider state of a device of the user (JSON).
 */
public class GetUserDeviceSpStatusResp extends BaseRespV3 {
    public String status;
}
