package com.videogo.http.bean.v3.configuration;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.configuration.P2PConfigInfo;

/**
 * P2P secret of the user and when to refresh it.
 */
public class P2PConfigInfoResp extends BaseRespV3 {
    public P2PConfigInfo p2pConfigInfo;
}
