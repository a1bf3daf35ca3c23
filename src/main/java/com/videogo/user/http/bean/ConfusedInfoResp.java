/*
 * V3 response with an account's confused e-mail and phone, its encrypted user-name strings and the
 * redirectInfos area redirect.
 */
package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.user.RedirectInfo;

/**
 * 账号混淆信息
 */
public class ConfusedInfoResp extends BaseRespV3 {
    public String confusedEmail;
    public String confusedPhone;
    public String encryptedReverseUserName;
    public String encryptedUserName;
    public RedirectInfo redirectInfos;
}
