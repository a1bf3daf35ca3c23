/*
 * Adds an account, its password and an SMS type to the public parameters, each filled by a setter.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class GetSmsBind extends BaseInfo {
    @HttpParam(name = "account")
    public String account;

    @HttpParam(name = "password")
    public String password;

    /**
     * An int, so it stays 0 unless setSmsType is called, while the two strings stay null.
     */
    @HttpParam(name = "smsType")
    public int smsType;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }
}
