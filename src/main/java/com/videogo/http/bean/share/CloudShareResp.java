package com.videogo.http.bean.share;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * Address where a cloud video is shared.
 */
public class CloudShareResp extends BaseRespV3 {
    public String shareUrl;
}
