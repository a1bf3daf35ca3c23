/*
 * Response body whose qrcodeData holds the TVQrCodeBean returned by getTVLoginQrCodeInfo. The
 * field is public alongside its accessors.
 */
package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * 电视二维码数据
 */

public class TVQrCodeDataResp extends BaseRespV3 {

    public TVQrCodeBean qrcodeData;
    public TVQrCodeBean getQrcodeData(){
        return qrcodeData;
    }
    public void setQrcodeData(TVQrCodeBean qrcodeData) {
        this.qrcodeData = qrcodeData;
    }
}
