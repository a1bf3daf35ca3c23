/*
 * Adds five camera parameters to the public ones, each filled by its own setter, on top of the
 * session and client fields the base constructor has already set.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class CameraCover extends BaseInfo {
    /**
     * chan and uploadType are ints, so both stay 0 unless their setters are called, while the
     * three string fields stay null.
     */
    @HttpParam(name = "chan")
    public int chan;

    @HttpParam(name = "data")
    public String data;

    @HttpParam(name = "puid")
    public String puid;

    @HttpParam(name = "uploadType")
    public int uploadType;

    @HttpParam(name = "cameraId")
    public String cameraId;

    public void setChan(int chan) {
        this.chan = chan;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }
}
