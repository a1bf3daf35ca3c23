/*
 * Holds one per-module statistics JSON string for an intercom report; VoiceTalkReportInfo creates
 * one per appended string and serializes each.
 */
package com.videogo.report.voicetalk;

import com.videogo.report.base.ReportInfo;

/**
 * 对讲播放数据记录
 * <p>
 */
public class VoiceTalkInfo extends ReportInfo {

    public String subStatisticeJson;                //通用监控,各模块独自配置，上报信息.

    public String getSubStatisticeJson() {
        return subStatisticeJson;
    }

    public void setSubStatisticeJson(String subStatisticeJson) {
        this.subStatisticeJson = subStatisticeJson;
    }

}
