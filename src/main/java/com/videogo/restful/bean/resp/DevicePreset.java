package com.videogo.restful.bean.resp;

/**
 * Bean read from the reply of an older (/api) interface: one preset position of a camera.
 */
public class DevicePreset {
    public String subSerial;

    public int channelNo;

    public int index;

    public String picUrl;
}
