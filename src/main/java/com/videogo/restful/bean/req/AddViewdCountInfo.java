package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean counting one more view of a square video.
 */
public class AddViewdCountInfo extends BaseInfo {
    @HttpParam(name = "videoId")
    public String videoId;

    public AddViewdCountInfo(String videoId) {
        this.videoId = videoId;
    }
}
