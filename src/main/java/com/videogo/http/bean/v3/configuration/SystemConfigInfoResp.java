package com.videogo.http.bean.v3.configuration;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.configuration.SystemConfigInfo;

/**
 * System configuration of the app (P2P, TTS, push, STUN servers ...).
 */
public class SystemConfigInfoResp extends BaseRespV3 {
    public SystemConfigInfo systemConfigInfo;
}
