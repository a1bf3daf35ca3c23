/*
 * Adds the old and new password to the public parameters; the bean keeps them as plain strings and
 * does nothing with them but hold them for the request.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class ModifyPwdInfo extends BaseInfo {
    @HttpParam(name = "oldPassword")
    public String oldPassword;

    @HttpParam(name = "newPassword")
    public String newPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
