package com.videogo.http.bean.share;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * User of a third party account authorised by a temporary code.
 */
public class DDAuthInfo extends BaseRespV3 {
    public String userId;
    public String nickName;
    public String avatar;
}
