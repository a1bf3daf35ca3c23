package com.videogo.http.bean.v3.configuration;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * Reply to the client data pushed to the server.
 */
public class PushCipherResp extends BaseRespV3 {
    public String cipher;
}
