/*
 * Adds a camera id and a new name to the public parameters, each set through its setter.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class UpdateCameraName extends BaseInfo {
    @HttpParam(name = "cameraID")
    public String cameraID;

    /**
     * Stays null until setName is called.
     */
    @HttpParam(name = "name")
    public String name;

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public void setName(String name) {
        this.name = name;
    }
}
