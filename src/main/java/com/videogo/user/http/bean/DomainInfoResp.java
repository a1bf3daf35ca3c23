/*
 * V3 response holding the domain to use while not logged in.
 */
package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * 非登录状态的域名
 */
public class DomainInfoResp extends BaseRespV3 {
    public String domain;
}
