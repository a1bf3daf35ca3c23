/*
 * One sub-entry of a playback report. When PlayBackReportInfo serializes it, the subStatisticeJson
 * string, if it parses, is used as the base, and clientType and clnver are added to it.
 * subStatisticeJson itself is never written as a key.
 */
package com.videogo.report.playback;

import com.videogo.constant.Constant;
import com.videogo.report.base.ReportInfo;
import com.videogo.restful.annotation.Serializable;
import com.videogo.util.LocalInfo;

/**
 * 描述:回放信息
 */
public class PlayBackInfo extends ReportInfo {
    //客户端类型
    @Serializable(name = "clientType")
    public int clientType = Constant.ANDROID_TYPE;
    //子业务String json
    public String subStatisticeJson;
    //客户端版本
    @Serializable(name = "clnver")
    public String clnver = LocalInfo.getInstance().getVersionName(true);

    public String getSubStatisticeJson() {
        return subStatisticeJson;
    }

    public void setSubStatisticeJson(String subStatisticeJson) {
        this.subStatisticeJson = subStatisticeJson;
    }
}
