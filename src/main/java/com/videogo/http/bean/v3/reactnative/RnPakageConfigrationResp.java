package com.videogo.http.bean.v3.reactnative;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.reactnative.YSRNModulePakageInfo;

import java.util.List;

/**
 * React Native bundles to download for the account.
 */
public class RnPakageConfigrationResp extends BaseRespV3 {
    public List<YSRNModulePakageInfo> rnPackages;
}
