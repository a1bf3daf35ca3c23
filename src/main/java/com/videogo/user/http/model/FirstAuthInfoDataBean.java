/*
 * Plain data holder with four public fields, each exposed through a matching getter and setter;
 * because the fields are public, callers can read or write them directly as well as through the
 * accessors.
 */
package com.videogo.user.http.model;

public class FirstAuthInfoDataBean {

    public String gt;
    public String challenge;
    public int success;
    public boolean new_captcha;

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    /**
     * The accessor names keep the underscore of the field name, so bean-style lookup expects the
     * property name new_captcha.
     */
    public boolean isNew_captcha() {
        return new_captcha;
    }

    public void setNew_captcha(boolean new_captcha) {
        this.new_captcha = new_captcha;
    }
}
