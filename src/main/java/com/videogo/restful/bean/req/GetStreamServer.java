package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class GetStreamServer extends BaseInfo {
    @HttpParam(name = "iSPType")
    public int iSPType;

    public void setISPType(int iSPType) {
        this.iSPType = iSPType;
    }
}
