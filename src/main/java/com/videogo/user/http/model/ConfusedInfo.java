/*
 * Plain holder for an account's confused e-mail and phone, the encrypted user name and its
 * reversed form, and an optional area redirect. All fields are public and mutable, and the getters
 * only read them.
 */
package com.videogo.user.http.model;

import com.videogo.model.v3.user.RedirectInfo;

import org.parceler.Parcel;

/**
 * 账号混淆信息：打码后的邮箱与手机号，用户名（及其倒序）的加密串，国外版的区域重定向
 */
@Parcel
public class ConfusedInfo {
    public String confusedEmail;
    public String confusedPhone;
    public String encryptedReverseUserName;
    public String encryptedUserName;
    /**
     * ConfusedInfo$$Parcelable carries only its domain and areaId through a parcel.
     */
    public RedirectInfo redirectInfo;

    /**
     * ConfusedInfo$$Parcelable.read calls this constructor and then fills the public fields
     * directly.
     */
    public ConfusedInfo() {
    }

    public ConfusedInfo(String confusedEmail, String confusedPhone, String encryptedReverseUserName,
                        String encryptedUserName, RedirectInfo redirectInfo) {
        this.confusedEmail = confusedEmail;
        this.confusedPhone = confusedPhone;
        this.encryptedReverseUserName = encryptedReverseUserName;
        this.encryptedUserName = encryptedUserName;
        this.redirectInfo = redirectInfo;
    }

    public String getConfusedEmail() {
        return confusedEmail;
    }

    public String getConfusedPhone() {
        return confusedPhone;
    }

    public String getEncryptedReverseUserName() {
        return encryptedReverseUserName;
    }

    public String getEncryptedUserName() {
        return encryptedUserName;
    }

    public RedirectInfo getRedirectInfo() {
        return redirectInfo;
    }
}
