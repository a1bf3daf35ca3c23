package com.videogo.http.bean.v3.configuration;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.configuration.SmsLinkInfo;

/**
 * Where a link sent by SMS leads.
 */
public class SmsLinkInfoResp extends BaseRespV3 {
    public SmsLinkInfo smsLinkInfo;
}
