package com.videogo.report.connect;

import com.videogo.constant.Constant;
import com.videogo.report.base.ReportInfo;
import com.videogo.restful.annotation.Serializable;
import com.videogo.util.LocalInfo;

/**
 * 描述:连通性检查上报
 */
public class NetCheckPingInfo extends ReportInfo {
    //客户端类型
    @Serializable(name = "clientType")
    public int clientType = Constant.ANDROID_TYPE;
    //客户端版本
    @Serializable(name = "clnver")
    public String clnver = LocalInfo.getInstance().getVersionName(true);
}
