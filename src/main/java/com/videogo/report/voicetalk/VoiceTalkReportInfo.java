/*
 * Gathers one intercom report. The constructor stamps the client version and hardware code,
 * callers fill the times, serial and trace id directly, and per-module JSON strings are queued as
 * VoiceTalkInfo entries. getAllJSONString emits the common record built from rootStaticJson first,
 * then each queued entry, so the root JSON and entries must be set before calling it.
 */
package com.videogo.report.voicetalk;

import com.videogo.constant.Constant;
import com.videogo.report.base.ReportInfo;
import com.videogo.restful.annotation.Serializable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 对讲上报信息
 * <p>
 */
public class VoiceTalkReportInfo extends ReportInfo {

    public static final String TAG = "VoiceTalkReportInfo";

    @Serializable(name = "systemName")
    public String systemName = "app_video_talkback_main";  // 用户终端APP对讲服务的系统名称
    @Serializable(name = "clientType")
    public int clientType = Constant.ANDROID_TYPE;    // 客户端类型
    @Serializable(name = "clnver")
    public String clnver;              // 客户端版本号，包括小版本信息
    @Serializable(name = "hc")
    public String hardwareCode = "";   // 设备唯一标识码

    @Serializable(name = "start_t")
    public long startTime;      // 开始时间, 毫秒时间戳
    @Serializable(name = "stop_t")
    public long stopTime;       // 结束时间, 毫秒时间戳
    @Serializable(name = "sn")
    public String deviceSerial; //设备序列号
    @Serializable(name = "tid")
    public String traceId;//业务流程tid，记录业务流程统一标识

    /**
     * getAllJSONString writes entries in this list's order, after the common record.
     */
    public List<VoiceTalkInfo> mVoiceTalkInfoList = new ArrayList<VoiceTalkInfo>();  //另外一个数据上报服务器统计信息
    public String rootStaticJson;                     //通用监控,仅在入口初始化一次，各模块共用信息公共json.

    public VoiceTalkReportInfo() {
        super();
        LocalInfo localInfo = LocalInfo.getInstance();

        clnver = localInfo.getVersionName(true);
        hardwareCode = localInfo.getHardwareCode();


    }

    /**
     * Wraps the string as-is; null entries are still queued.
     */
    public final void appendVoiceTalkInfo(String str) {
        VoiceTalkInfo voiceTalkTalkInfo = new VoiceTalkInfo();
        voiceTalkTalkInfo.setSubStatisticeJson(str);
        mVoiceTalkInfoList.add(voiceTalkTalkInfo);
    }

    /**
     * A null list adds nothing; elements keep list order.
     */
    public void addVoiceTalkInfo(List<String> list) {
        if (list == null) {
            return;
        }
        for (String str : list) {
            appendVoiceTalkInfo(str);
        }
    }

    /**
     * Result length is the entry count plus one: index 0 is the common record and indexes 1 to n
     * are the entries in order. With no entries the array holds just the common record.
     */
    public String[] getAllJSONString() {
        String[] resultArray = new String[mVoiceTalkInfoList.size() + 1];
        String json = getJSONString(rootStaticJson);
        LogUtil.debugLog(TAG, "对讲公共信息:" + json);
        resultArray[0] = json;
        int i = 0;
        for (VoiceTalkInfo voiceTalkInfo : mVoiceTalkInfoList) {
            json = voiceTalkInfo.getJSONString(voiceTalkInfo.getSubStatisticeJson());
            LogUtil.debugLog(TAG, "对讲播放信息:" + json);
            resultArray[++i] = json;
        }
        return resultArray;
    }

    public String getRootStaticJson() {
        return rootStaticJson;
    }

    public void setRootStaticJson(String rootStaticJson) {
        this.rootStaticJson = rootStaticJson;
    }

}
