/*
 * Adds an area id and an area name to the public parameters.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class SaveArea extends BaseInfo {
    /**
     * An int, so it is 0 unless setAreaId is called.
     */
    @HttpParam(name = "areaId")
    public int areaId;

    @HttpParam(name = "areaName")
    public String areaName;

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
