/*
 * V3 response for registration; the new account's session comes in sessionInfo and is read through
 * getSessionInfo.
 */
package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.user.http.model.RegisterSessionInfo;

/**
 * 用户注册
 */
public class RegisterInfoResp extends BaseRespV3 {
    public RegisterSessionInfo sessionInfo;

    public RegisterSessionInfo getSessionInfo() {
        return sessionInfo;
    }
}
