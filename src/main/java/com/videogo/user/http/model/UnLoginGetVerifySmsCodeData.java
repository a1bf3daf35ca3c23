/*
 * Holds the phone, message text and carrier of the logged-out SMS code reply, exposed through
 * plain getters.
 */
package com.videogo.user.http.model;

/**
 * 未登录获取短信验证码：需用户发往运营商号码的短信内容与接收号码
 */
public class UnLoginGetVerifySmsCodeData {
    public String phone;
    public String msg;
    public String carrier;

    public String getPhone() {
        return phone;
    }

    public String getMsg() {
        return msg;
    }

    public String getCarrier() {
        return carrier;
    }
}
