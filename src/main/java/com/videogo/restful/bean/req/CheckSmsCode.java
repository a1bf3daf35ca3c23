/*
 * Adds an account and an SMS code to the public parameters; both stay null until their setters are
 * called, and the session and client fields come from the base constructor.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class CheckSmsCode extends BaseInfo {
    @HttpParam(name = "account")
    public String account;

    @HttpParam(name = "smsCode")
    public String smsCode;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
