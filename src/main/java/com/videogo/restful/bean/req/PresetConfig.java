package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface: moves the camera to a preset, or deletes it, by the
 * command in configPreset.
 */
public class PresetConfig extends BaseInfo {
    @HttpParam(name = "configPreset")
    public String configPreset;

    @HttpParam(name = "subSerial")
    public String subSerial;

    @HttpParam(name = "channelNo")
    public int channelNo;

    @HttpParam(name = "index")
    public int index;
}
