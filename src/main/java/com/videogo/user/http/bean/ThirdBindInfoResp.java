/*
 * V3 response listing the user's third-party account bindings, one ThirdBindInfo per entry.
 */
package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.user.http.model.ThirdBindInfo;
import java.util.List;

/**
 * 三方账号绑定信息
 */
public class ThirdBindInfoResp extends BaseRespV3 {
    public List<ThirdBindInfo> user3rdPartyBindInfo;
}
