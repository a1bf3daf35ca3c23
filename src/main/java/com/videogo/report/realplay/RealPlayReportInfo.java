/*
 * Collects the fields of one preview-playback report. The constructor fills client, network,
 * time-zone, date and token facts from app singletons, and playback code then fills timings and
 * stream settings through setters. Several setters keep only the first value they see, so an early
 * call fixes the value and later calls are ignored. getAllJSONString emits the common record,
 * built from rootStaticJson, followed by each per-module RealPlayInfo entry. For that reason,
 * setRootStaticJson and the append calls must come before getAllJSONString.
 */
package com.videogo.report.realplay;

import android.content.Context;

import com.videogo.constant.Constant;
import com.videogo.main.AppManager;
import com.videogo.player.PlayerTokenHelper;
import com.videogo.report.base.ReportInfo;
import com.videogo.restful.annotation.Serializable;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class RealPlayReportInfo extends ReportInfo {
    public static final String TAG = "RealPlayReportInfo";

    @Serializable(name = "systemName")
    public String systemName = "app_video_preview_master";  // 用户终端APP预览服务的系统名称
    @Serializable(name = "clientType")
    public int clientType = Constant.ANDROID_TYPE;    // 客户端类型
    @Serializable(name = "clnver")
    public String clnver;              // 客户端版本号，包括小版本信息
    @Serializable(name = "hc")
    public String hardwareCode = ""; // 设备唯一标识码

    @Serializable(name = "sn")
    public String deviceSN = ""; // 设备的序列号

    @Serializable(name = "ip")
    public String netIP; //客户端的公网ip
    @Serializable(name = "start_d")
    public String startDate; //记录当前播放日期,格式yyyy-MM-dd
    @Serializable(name = "netType")
    public String netType = "0";//网络类型，该值为可读值,例如"4G","3G","2G","WiFi"
    @Serializable(name = "cnt")
    public int clientNatType; //客户端的nat类型
    @Serializable(name = "isp")
    public int netISP = 5;//客户端运营商类型
    @Serializable(name = "time_zone")
    public String timeZone; // 记录播放时所属时区

    @Serializable(name = "tid")
    public String traceId;//业务流程tid，记录业务流程统一标识
    @Serializable(name = "in")
    public int in;  //业务流程唯一标识in
    @Serializable(name = "out")
    public int out;  //业务流程唯一标识out  与in配合唯一确定一个业务流程
    @Serializable(name = "isUserExit")
    public int isUserExit = 1; //是否用户主动退出播放，值：0:否，1:是，默认为1

    @Serializable(name = "net")
    public int net;           //带宽信息，用来描述客户端的带宽
    @Serializable(name = "vc")
    public int inputVc = -1;  //帧率信息

    @Serializable(name = "isTokenIn")
    public int isTokenIn;   //是否设置了播放token（1:是 0:否）

    @Serializable(name = "is2g3g")
    public int is2g3g;   //是否是2g或3g网络（1:是 0:不是）

    @Serializable(name = "initParam_t")
    public long initParamTime; //初始化插件参数 到插件添加回放任务的时长
    @Serializable(name = "inSubSDK_t")
    public long inSdkTime; //子SDK添加需要播放的设备, 设置播放窗口与回调,等相关播放参数，代码逻辑耗时

    @Serializable(name = "inPlayMng_t")
    public long inPlayManagerTime; //调用添加播放任务接口(add_play_task)，到C收到收到开始预览任务消息耗时

    @Serializable(name = "inPlayQueue_t")
    public long inPlayQueueTime; //插件收到开始预览任务消息，到坐席添加播放任务队列耗时

    @Serializable(name = "readyPreview_t")
    public long readyPreviewTime; //插件内坐席添加播放任务队列，到调用监控流程开始预览接口的整个过程耗时(包括P2P或MTS取流).


    @Serializable(name = "start_u")
    public long userStartTime;  // 用户点击操作时间，毫秒时间戳
    @Serializable(name = "start_t")
    public long startTime;      // 预览开始时间(点击播放), 毫秒时间戳
    @Serializable(name = "stop_t")
    public long stopTime;       // 预览结束时间, 毫秒时间戳

    @Serializable(name = "cn")
    public int deviceChannel; //设备通道号
    @Serializable(name = "pw")
    public int playWindow; //播放窗口句柄(客户端特有)
    @Serializable(name = "vl")
    public int videoLevel = 3; // 视频质量
    @Serializable(name = "pm")
    public int playMode;//播放模式，0：直连取流，1：转发取流
    @Serializable(name = "streamType")
    public int streamType; //码流类型，值：0:主码流，1:子码流
    @Serializable(name = "netStatus")
    public int netStatus;//播放窗口网络状态（卡顿次数）
    @Serializable(name = "dnt")
    public int deviceNatType; //设备的nat类型(客户端特有，直连取流时上报0)
    @Serializable(name = "v5Real")
    public int v5Real;     // 设备是否是5.0真实设备：否:0  是:1


    /**
     * Kept in insertion order; each entry becomes one extra string after index 0 in
     * getAllJSONString.
     */
    public List<RealPlayInfo> mRealPlayInfoList = new ArrayList<>();  //另外一个数据上报服务器统计信息
    public String rootStaticJson; //通用监控,仅在入口初始化一次，各模块共用信息公共json.

    /**
     * Reads LocalInfo and AppManager at construction, so the network and IP facts are those at the
     * moment the report object is made, not when it is sent.
     */
    public RealPlayReportInfo() {
        super();
        LocalInfo localInfo = LocalInfo.getInstance();

        clnver = localInfo.getVersionName(true);
        hardwareCode = localInfo.getHardwareCode();

        //获取公网IP
        netIP = AppManager.getInstance().getNetIP();
        // An ISP value of -1 leaves the default 5 in place; any other value replaces it.
        int netISP = AppManager.getInstance().getISPType();
        if (netISP != -1) {
            this.netISP = netISP;
        }

        int clientNatType = AppManager.getInstance().getNetType();
        this.clientNatType = clientNatType;
        // The short standard-time name has GMT replaced by UTC; for example, GMT+08:00 is stored
        // as UTC+08:00.
        timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        timeZone = timeZone.replaceAll("GMT", "UTC");
        startDate = DateTimeUtil.getNowTime("yyyy-MM-dd");

        isTokenIn = PlayerTokenHelper.getInstance().isTokenSet() ? 1 : 0; //设置了token就是1
        // Any network mode below 12 sets is2g3g to 1; every other mode sets it to 0.
        is2g3g = AppManager.getInstance().getNetMode() < 12 ? 1 : 0; //2g或者3g
    }


    /**
     * Wraps the string without checking it, so null or empty strings still add an entry.
     */
    public final void appendRealPlayInfo(String info) {
        RealPlayInfo item = new RealPlayInfo();
        item.setSubStatisticeJson(info);
        mRealPlayInfoList.add(item);
    }

    /**
     * A null array adds nothing; elements are appended in array order.
     */
    public void addRealPlayInfo(String[] infos) {
        if (infos == null) {
            return;
        }
        for (String info : infos) {
            appendRealPlayInfo(info);
        }
    }

    /**
     * Builds an array one longer than the entry list: slot 0 holds the common record serialized
     * with rootStaticJson, then each entry follows in list order. With two entries the array has
     * length 3, and the pre-increment writes slots 1 and 2.
     */
    public String[] getAllJSONString() {
        String[] resultArray = new String[mRealPlayInfoList.size() + 1];
        String json = getJSONString(rootStaticJson);
        LogUtil.debugLog(TAG, "预览公共信息:" + json);
        resultArray[0] = json;
        int i = 0;
        for (RealPlayInfo realPlayReportInfo : mRealPlayInfoList) {
            json = realPlayReportInfo.getJSONString(realPlayReportInfo.getSubStatisticeJson());
            LogUtil.debugLog(TAG, "预览播放信息:" + json);
            resultArray[++i] = json;
        }
        return resultArray;
    }

    public int getInputVc() {
        return inputVc;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getPlayWindow() {
        return playWindow;
    }

    public String getRootStaticJson() {
        return rootStaticJson;
    }

    public int getStreamType() {
        return streamType;
    }

    /**
     * Accepts a frame rate only while inputVc is still at its -1 start value, so the first call
     * wins; for example, setInputVc(25) then setInputVc(30) leaves 25.
     */
    public void setInputVc(int vc) {
        if (this.inputVc != -1) {
            return;
        }
        this.inputVc = vc;
    }

    /**
     * Writes only while playMode is 0, so the first non-zero mode sticks. setPlayMode(1) then
     * setPlayMode(0) keeps 1, but passing 0 first leaves the field open.
     */
    public void setPlayMode(int playMode) {
        if (this.playMode != 0) {
            return;
        }
        this.playMode = playMode;
    }

    /**
     * Same first-non-zero rule as setPlayMode: a window handle, once set, is not replaced.
     */
    public void setPlayWindow(int playWindow) {
        if (this.playWindow != 0) {
            return;
        }
        this.playWindow = playWindow;
    }

    public void setRootStaticJson(String rootStaticJson) {
        this.rootStaticJson = rootStaticJson;
    }

    /**
     * Keeps the first non-zero start time; later calls do nothing.
     */
    public void setStartTime(long startTime) {
        if (this.startTime != 0) {
            return;
        }
        this.startTime = startTime;
    }

    /**
     * Stamps the current time only if no stop time exists yet, whereas the overload below
     * overwrites unconditionally.
     */
    public void setStopTime() {
        if (stopTime != 0) {
            return;
        }
        stopTime = System.currentTimeMillis();
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }


    public void setStreamType(int mStreamType) {
        streamType = mStreamType;
    }

    /**
     * Records the click time once; a repeat tap does not move it.
     */
    public void setUserStartTime() {
        if (userStartTime != 0) {
            return;
        }
        userStartTime = System.currentTimeMillis();
    }

    //将播放清晰度等级转换为上报的视频质量值
    public void setVideoLevel(int mVideoLevel) {
        // Player level 0 gives 2, 1 gives 1, 2 gives 0, 3 gives 4 and 4 gives 5; any other level,
        // including negatives, gives 3.
        switch (mVideoLevel) {
            case 0:
                videoLevel = 2;
                break;
            case 1:
                videoLevel = 1;
                break;
            case 2:
                videoLevel = 0;
                break;
            case 3:
                videoLevel = 4;
                break;
            case 4:
                videoLevel = 5;
                break;
            default:
                videoLevel = 3;
                break;
        }
    }

    public void updateCurrentNetType() {
        Context context = LocalInfo.getInstance().getContext();
        // When getConnectionType returns 3, net is 0 and netType is reset to "0"; otherwise net is
        // 1 and netType takes the readable name from NetworkUtil.
        net = NetworkUtil.getConnectionType(context) == 3 ? 0 : 1;
        netType = (net == 0) ? "0" : NetworkUtil.getNetTypeName(context);
    }
}
