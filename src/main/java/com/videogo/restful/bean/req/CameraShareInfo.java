package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class CameraShareInfo extends BaseInfo {
    @HttpParam(name = "squareId")
    public String squareId;

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }
}
