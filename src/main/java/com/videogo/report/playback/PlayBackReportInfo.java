/*
 * Gathers one playback session's report. The constructor fills in client, network, time zone and
 * date fields, callers then set the playback details and add sub-entries, and getAllJSONString
 * produces the output. The first output string is the common fields merged into rootStaticJson.
 * Each later string is one PlayBackInfo merged into its own sub JSON, in the order added. Start
 * time and input bit rate are write-once, and stop time is write-once only through setStopTime().
 */
package com.videogo.report.playback;

import android.content.Context;

import com.videogo.constant.Constant;
import com.videogo.main.AppManager;
import com.videogo.playerdata.cache.PlayDataVariable;
import com.videogo.report.base.ReportInfo;
import com.videogo.restful.annotation.Serializable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 描述:回放信息
 */
public class PlayBackReportInfo extends ReportInfo {
    public static final String TAG = PlayBackReportInfo.class.getSimpleName();
    //回放跟踪ID顺序
    @Serializable(name = "tid")
    public String traceId;

    //主机系统
    @Serializable(name = "systemName")
    public String systemName = "app_video_playback_master";
    //客户端类型
    @Serializable(name = "clientType")
    public int clientType = Constant.ANDROID_TYPE;
    //终端版本
    @Serializable(name = "clnver")
    public String clnver;
    //硬件编码（客户端的唯一编码）
    @Serializable(name = "hc")
    public String hardwareCode = "";
    //设备的序列号
    @Serializable(name = "sn")
    public String deviceSN = "";
    //每个公共信息占一行, 以防影响子业务Json
    public String rootStaticJson;
    //客户端NAT类型
    @Serializable(name = "cnt")
    public int clientNatType;
    //设备NAT类型
    @Serializable(name = "dnt")
    public int deviceNatType;
    //网络类型开关
    @Serializable(name = "net")
    public int net;
    //网络类型
    @Serializable(name = "netType")
    public String netType = "0";
    //手机运营商
    @Serializable(name = "isp")
    public int netISP = 5;
    //外网IP
    @Serializable(name = "ip")
    public String netIP;
    //时区时间
    @Serializable(name = "time_zone")
    public String timeZone;
    //回放开始时间的日期
    @Serializable(name = "start_d")
    public String startDate;
    //回放开始时间
    @Serializable(name = "start_t")
    public long startTime;
    //回放结束时间
    @Serializable(name = "stop_t")
    public long stopTime;
    //回放的通道号
    @Serializable(name = "cn")
    public int deviceChannel;
    //云存储类型
    @Serializable(name = "cloudt")
    public int cloudType;
    //回放通道
    @Serializable(name = "pbm")
    public int playBackMedia;
    //回放类型
    @Serializable(name = "pbt")
    public int playbackType;
    //回放链路
    @Serializable(name = "pbp")
    public int playBackPath;
    //输入端码率
    @Serializable(name = "vc")
    public int inputVc = -1;
    //是否是新版本回放
    @Serializable(name = "isNew")
    public int isNew = 0;

    //子业务的信息
    public List<PlayBackInfo> mPlayBackInfoList = new ArrayList<PlayBackInfo>();

    public PlayBackReportInfo() {
        LocalInfo mLocalInfo = LocalInfo.getInstance();
        clnver = mLocalInfo.getVersionName(true);
        hardwareCode = mLocalInfo.getHardwareCode();

        Context mContext = mLocalInfo.getContext();
        int type = NetworkUtil.getConnectionType(mContext);
        boolean isNetType = type != 3;
        net = isNetType ? 1 : 0;
        netType = isNetType ? NetworkUtil.getNetTypeName(mContext) : "0";
        netIP = AppManager.getInstance().getNetIP();
        int ispType = AppManager.getInstance().getISPType();
        // When getISPType returns -1, netISP keeps its default of 5.
        if (ispType != -1) {
            netISP = ispType;
        }
        clientNatType = AppManager.getInstance().getNetType();

        // Short standard-time name of the default zone, even during daylight saving, with GMT
        // replaced by UTC, so a name such as "GMT+08:00" becomes "UTC+08:00".
        timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        timeZone = timeZone.replaceAll("GMT", "UTC");

        // startDate is the device's local date at construction, in yyyy-MM-dd form.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        startDate = format.format(new Date());

        // playbackType defaults to -1 rather than 0.
        playbackType = -1;
        //是否是灰度回放
        isNew = PlayDataVariable.INSTANCE.getPLAYBACK_BUSHOLD_GRAY().get();
    }

    /**
     * Each call appends one entry seeded from the given string; a null or empty string still adds
     * an entry, which then serializes with only clientType and clnver.
     */
    public final void addPlayBackInfoJson(String subStatisticeJson) {
        PlayBackInfo playBackInfo = new PlayBackInfo();
        playBackInfo.setSubStatisticeJson(subStatisticeJson);
        mPlayBackInfoList.add(playBackInfo);
    }

    public void addPlayBackInfo(String[] list) {
        // A null array adds nothing, but null elements inside it each still add an entry.
        if (list == null) {
            return;
        }

        for (String item : list) {
            addPlayBackInfoJson(item);
        }
    }

    /**
     * Returns one string more than there are sub-entries: slot 0 holds the common report and slots
     * 1 to n hold the sub-entries, so two sub-entries give an array of three.
     */
    public String[] getAllJSONString() {
        String[] results = new String[1 + mPlayBackInfoList.size()];

        // The class is passed explicitly, so even a subclass instance writes only the fields
        // declared in PlayBackReportInfo.
        String json = getJSONString(rootStaticJson, PlayBackReportInfo.class);
        LogUtil.debugLog(TAG, "回放公共信息:" + json);
        results[0] = json;

        int index = 0;
        for (int i = 0; i < mPlayBackInfoList.size(); i++) {
            PlayBackInfo info = mPlayBackInfoList.get(i);
            json = info.getJSONString(info.getSubStatisticeJson(), PlayBackInfo.class);
            LogUtil.debugLog(TAG, "回放播放信息:" + json);
            // Pre-increment puts the first sub-entry in slot 1, after the common report in slot 0.
            results[++index] = json;
        }

        return results;
    }

    public int getInputVc() {
        return inputVc;
    }

    public String getRootStaticJson() {
        return rootStaticJson;
    }

    /**
     * Keeps the first real value: once inputVc is not -1, later calls are ignored, and passing -1
     * leaves it open to be set.
     */
    public void setInputVc(int inputVc) {
        if (this.inputVc != -1) {
            return;
        }

        this.inputVc = inputVc;
    }

    public void setRootStaticJson(String rootStaticJson) {
        this.rootStaticJson = rootStaticJson;
    }

    /**
     * Write-once: after a non-zero start time is stored, later calls are ignored, and passing 0
     * leaves it unset.
     */
    public void setStartTime(long startTime) {
        if (this.startTime != 0) {
            return;
        }

        this.startTime = startTime;
    }

    /**
     * Stamps the current time only if no stop time has been recorded yet.
     */
    public void setStopTime() {
        if (this.stopTime != 0) {
            return;
        }

        this.stopTime = System.currentTimeMillis();
    }

    /**
     * Unlike setStopTime(), this overwrites any earlier stop time.
     */
    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }
}
