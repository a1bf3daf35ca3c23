package com.videogo.http.bean.v3.share;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * What the user may do with a camera shared with them.
 */
public class SharePermissionInfoResp extends BaseRespV3 {
    public int permission;
}
