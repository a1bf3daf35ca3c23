/*
 * Pre-connection report that records the client version and the network type name when it is
 * built, to be serialized through ReportInfo.
 */
package com.videogo.report.connect;

import android.content.Context;

import com.videogo.constant.Constant;
import com.videogo.report.base.ReportInfo;
import com.videogo.restful.annotation.Serializable;
import com.videogo.util.LocalInfo;
import com.videogo.util.NetworkUtil;

/**
 * 描述:预连接上报
 */
public class DirectPreConnectInfo extends ReportInfo {
    //客户端类型
    @Serializable(name = "clientType")
    public int clientType = Constant.ANDROID_TYPE;

    //网络类型
    @Serializable(name = "netType")
    public String netType = "0";
    //客户端版本
    @Serializable(name = "clnver")
    public String clnver;

    public DirectPreConnectInfo() {
        LocalInfo mLocalInfo = LocalInfo.getInstance();
        Context mContext = mLocalInfo.getContext();
        clnver = mLocalInfo.getVersionName(true);

        int type = NetworkUtil.getConnectionType(mContext);
        // For connection type 3, netType stays "0"; for any other type it takes the name from
        // NetworkUtil.
        boolean isNetType = type != 3;

        netType = isNetType ? NetworkUtil.getNetTypeName(mContext) : "0";
    }
}
