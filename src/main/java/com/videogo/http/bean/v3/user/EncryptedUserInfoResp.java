package com.videogo.http.bean.v3.user;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * User information encrypted for another app.
 */
public class EncryptedUserInfoResp extends BaseRespV3 {
    public String encryptedInfo;
}
