package com.videogo.restful.bean.resp.square;

import com.videogo.restful.annotation.Serializable;

/**
 * Bean read from the reply of an older (/api) interface.
 */
public class SquareVideoInfo {
    @Serializable(name = "squareRtspUrl")
    public String squareRtspUrl;

    public String getSquareRtspUrl() {
        return squareRtspUrl;
    }
}
