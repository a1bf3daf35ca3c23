/*
 * Adds email, location, phone and nick name to the public parameters, each through its own setter.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class ModifyUserInfo extends BaseInfo {
    /**
     * A field whose setter is not called stays null, so a caller may fill only the values it means
     * to change.
     */
    @HttpParam(name = "email")
    public String email;

    @HttpParam(name = "location")
    public String location;

    @HttpParam(name = "phone")
    public String phone;

    @HttpParam(name = "nickName")
    public String nickName;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
