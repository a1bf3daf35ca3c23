/*
 * Response body holding a single FirstAuthInfo under smsVerfication. The field is public, so the
 * getter and setter are one of two equivalent ways to reach it.
 */
package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.user.http.model.FirstAuthInfo;

/**
 * 确认是否首次验证数据模型类
 */

public class FirstAuthInfoResp extends BaseRespV3 {

    public FirstAuthInfo smsVerfication;
    public FirstAuthInfo getSmsVerfication() {
        return smsVerfication;
    }

    public void setSmsVerfication(FirstAuthInfo smsVerfication) {
        this.smsVerfication = smsVerfication;
    }
}
