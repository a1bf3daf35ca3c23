package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of the notices of a type.
 */
public class GetNoticeInfo extends BaseInfo {
    @HttpParam(name = "type")
    public String type;

    public GetNoticeInfo(String type) {
        this.type = type;
    }
}
