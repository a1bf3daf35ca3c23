package com.videogo.http.bean.v3.configuration;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.restful.bean.resp.ConfigInfo;

import java.util.List;

/**
 * Configuration items defined for the client, key and value.
 */
public class ClientConfigInfoResp extends BaseRespV3 {
    public List<ConfigInfo> configInfos;
}
