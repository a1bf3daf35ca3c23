/*
 * Cloud-recording seek report that adds only the Android client type and a client version, read
 * from LocalInfo at creation, to whatever ReportInfo serializes.
 */
package com.videogo.report.realplay;

import com.videogo.constant.Constant;
import com.videogo.report.base.ReportInfo;
import com.videogo.restful.annotation.Serializable;
import com.videogo.util.LocalInfo;

/**
 * 云录像seek上报信息
 * <p>
 */
public class SeekInfo extends ReportInfo {
    @Serializable(name = "clientType")
    public int clientType = Constant.ANDROID_TYPE;    // 客户端类型
    @Serializable(name = "clnver")
    public String clnver = LocalInfo.getInstance().getVersionName(true);              // 客户端版本号，包括小版本信息
}
