package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * Encryption key of a device channel.
 */
public class EncryptKeyResp extends BaseRespV3 {
    public String encryptKey;
}
