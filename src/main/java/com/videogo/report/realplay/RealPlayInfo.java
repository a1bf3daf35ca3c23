/*
 * Carries one per-module statistics JSON string for a preview report, stamped with the Android
 * client type and client version; RealPlayReportInfo creates one per appended string and
 * serializes each with its own JSON.
 */
package com.videogo.report.realplay;

import com.videogo.constant.Constant;
import com.videogo.report.base.ReportInfo;
import com.videogo.restful.annotation.Serializable;
import com.videogo.util.LocalInfo;

/**
 * 预览播放数据记录
 * <p>
 */
public class RealPlayInfo extends ReportInfo {

    @Serializable(name = "clientType")
    public int clientType = Constant.ANDROID_TYPE;    // 客户端类型

    @Serializable(name = "clnver")
    public String clnver = LocalInfo.getInstance().getVersionName(true);              // 客户端版本号，包括小版本信息

    public String subStatisticeJson;        //通用监控 ,各模块独自配置，上报信息.

    public String getSubStatisticeJson() {
        return subStatisticeJson;
    }

    public void setSubStatisticeJson(String subStatisticeJson) {
        this.subStatisticeJson = subStatisticeJson;
    }
}
