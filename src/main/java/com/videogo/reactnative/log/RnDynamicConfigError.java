package com.videogo.reactnative.log;

import com.google.gson.annotations.SerializedName;
import com.oblatix.ezvizlog.CommonEvent;

/**
 * Result of fetching the account's React Native package config: res 1 success, 0 failure with
 * the error code.
 */
public class RnDynamicConfigError extends CommonEvent {

    @SerializedName("res")
    public long res;

    @SerializedName("errCode")
    public long errCode;

    public RnDynamicConfigError() {
        super("app_rn_dynamic_config");
    }

    public void setRes(long res) {
        this.res = res;
    }

    public void setErrCode(long errCode) {
        this.errCode = errCode;
    }
}
