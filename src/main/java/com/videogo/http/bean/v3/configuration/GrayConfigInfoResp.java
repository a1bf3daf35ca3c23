package com.videogo.http.bean.v3.configuration;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.configuration.GrayConfigInfo;

import java.util.List;

/**
 * Gray (staged) configuration switches of the user, one per gray type.
 */
public class GrayConfigInfoResp extends BaseRespV3 {
    public List<GrayConfigInfo> grayConfigInfos;
}
