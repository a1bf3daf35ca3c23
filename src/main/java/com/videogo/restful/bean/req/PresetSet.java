package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

import java.io.File;

/**
 * Request bean of an older (/api) interface: saves the camera's current position as a preset,
 * with its picture sent as a file part.
 */
public class PresetSet extends BaseInfo {
    @HttpParam(name = "subSerial")
    public String subSerial;

    @HttpParam(name = "channelNo")
    public int channelNo;

    @HttpParam(name = "filedata")
    public File filedata;

    public void setFiledata(File filedata) {
        this.filedata = filedata;
    }
}
