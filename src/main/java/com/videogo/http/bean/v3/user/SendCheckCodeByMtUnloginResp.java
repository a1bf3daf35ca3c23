package com.videogo.http.bean.v3.user;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * Where a verification code was sent before login (the masked contact).
 */
public class SendCheckCodeByMtUnloginResp extends BaseRespV3 {
    public String fuzzyContact;
}
