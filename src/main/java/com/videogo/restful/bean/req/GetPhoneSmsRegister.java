/*
 * Adds one phone number to the public parameters; it stays null until setPhoneNumber is called.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class GetPhoneSmsRegister extends BaseInfo {
    @HttpParam(name = "phoneNumber")
    public String phoneNumber;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
