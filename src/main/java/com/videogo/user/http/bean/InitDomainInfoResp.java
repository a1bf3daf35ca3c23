/*
 * V3 response for initialising the user's area; the redirect arrives in redirectInfos.
 */
package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.user.RedirectInfo;

/**
 * 初始化用户区域信息
 */
public class InitDomainInfoResp extends BaseRespV3 {
    public RedirectInfo redirectInfos;
}
