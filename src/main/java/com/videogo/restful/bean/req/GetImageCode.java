package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class GetImageCode extends BaseInfo {
    @HttpParam(name = "indexCode")
    public String indexCode;

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }
}
