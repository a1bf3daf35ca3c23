/*
 * Holds a mobile number, an exist flag and an access token string, each with a plain getter and
 * setter. exist starts as false and the two strings as null until they are set.
 */
package com.videogo.model.v3.user;

public class OneKeyRegisterMobileInfo {
    private String mobile;
    private boolean exist;
    private String accessToken;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
