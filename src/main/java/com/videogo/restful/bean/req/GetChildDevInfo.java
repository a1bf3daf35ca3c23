package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of the upgrade query of a sub device or module: its serial, type, model and
 * version.
 */
public class GetChildDevInfo extends BaseInfo {
    @HttpParam(name = "deviceSerial")
    public String deviceSerial;

    @HttpParam(name = "type")
    public String type;

    @HttpParam(name = "model")
    public String model;

    @HttpParam(name = "version")
    public String version;

    public GetChildDevInfo(String deviceSerial, String type, String model, String version) {
        this.deviceSerial = deviceSerial;
        this.type = type;
        this.model = model;
        this.version = version;
    }
}
