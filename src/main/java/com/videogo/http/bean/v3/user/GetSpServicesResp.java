package com.videogo.http.bean.v3.user;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * Service provider services of the user (JSON).
 */
public class GetSpServicesResp extends BaseRespV3 {
    public String services;
}
