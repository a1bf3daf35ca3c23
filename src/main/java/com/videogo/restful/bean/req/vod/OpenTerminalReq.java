/*
 * Adds a status and a feature code to the public parameters; status is held as a string rather
 * than an int, so it is passed on as given.
 */
package com.videogo.restful.bean.req.vod;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class OpenTerminalReq extends BaseInfo {
    @HttpParam(name = "status")
    public String status;

    @HttpParam(name = "featureCode")
    public String featureCode;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFeatureCode(String featureCode) {
        this.featureCode = featureCode;
    }
}
