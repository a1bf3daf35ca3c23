package com.videogo.http.bean.v3.user;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.user.OneKeyRegisterMobileInfo;

/**
 * Phone number that the carrier gives for a one-key login token.
 */
public class MobileInfoResp extends BaseRespV3 {
    public OneKeyRegisterMobileInfo mobileInfo;
}
