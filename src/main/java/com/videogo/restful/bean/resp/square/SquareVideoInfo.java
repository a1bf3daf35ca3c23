/*
 * Holds one video entry of a reply. Only squareRtspUrl names its JSON key through @Serializable;
 * the other public fields carry no annotation, and getSquareRtspUrl is the only accessor, so
 * callers read the rest directly.
 */
package com.videogo.restful.bean.resp.square;

import com.videogo.restful.annotation.Serializable;

/**
 * Bean read from the reply of an older (/api) interface.
 */
public class SquareVideoInfo {
    @Serializable(name = "squareRtspUrl")
    public String squareRtspUrl;
    public String videoId;
    public int videoType;
    public String title;
    public int statPlay;
    public String videoCoverUrl;
    public String ysProtoUrl;
    public String videoStatus;
    public int deviceIsOpenSound;
    public boolean prevue;
    public long startDate;
    public long endDate;

    public String getSquareRtspUrl() {
        return squareRtspUrl;
    }
}
