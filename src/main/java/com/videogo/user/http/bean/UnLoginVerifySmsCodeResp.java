/*
 * V3 response for requesting an SMS code while logged out; the details come in checkcodeInfo.
 */
package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.user.http.model.UnLoginGetVerifySmsCodeData;

/**
 * 未登录获取短信验证码
 */
public class UnLoginVerifySmsCodeResp extends BaseRespV3 {
    public UnLoginGetVerifySmsCodeData checkcodeInfo;
}
