package com.videogo.http.bean.v3.user;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.user.UserInfo;

/**
 * Information of the logged-in user.
 */
public class UserInfoResp extends BaseRespV3 {
    public UserInfo userInfo;
}
