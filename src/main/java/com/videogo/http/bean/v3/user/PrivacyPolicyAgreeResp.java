package com.videogo.http.bean.v3.user;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * Whether the user agreed to the current privacy policy (label 1).
 */
public class PrivacyPolicyAgreeResp extends BaseRespV3 {
    public int label;
}
