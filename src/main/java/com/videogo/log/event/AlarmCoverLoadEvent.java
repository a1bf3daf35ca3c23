package com.videogo.log.event;

import com.oblatix.ezvizlog.CommonEvent;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 告警消息封面图加载结果
 * </pre>
 */
public class AlarmCoverLoadEvent extends CommonEvent {

    @SerializedName("msgId")
    public String msgId;

    //告警时间
    @SerializedName("at")
    public String alarmTime;

    @SerializedName("did")
    public String deviceSerial;

    @SerializedName("cno")
    public int channelNo;

    @SerializedName("url")
    public String picUrl;

    //加载结果
    @SerializedName("r")
    public int result;

    //图片加密类型
    @SerializedName("crypt")
    public int picCrypt;

    //是否手动触发
    @SerializedName("mt")
    public int manualTrigger;

    @SerializedName("w")
    public int width;

    @SerializedName("h")
    public int height;

    //下载耗时
    @SerializedName("t1")
    public long downloadTime;

    public AlarmCoverLoadEvent(String msgId, String alarmTime, String deviceSerial, int channelNo, String picUrl,
                               int result, int picCrypt, int manualTrigger, int width, int height, long downloadTime) {
        super("app_alarm_cover_load");
        this.msgId = msgId;
        this.alarmTime = alarmTime;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        this.picUrl = picUrl;
        this.result = result;
        this.picCrypt = picCrypt;
        this.manualTrigger = manualTrigger;
        this.width = width;
        this.height = height;
        this.downloadTime = downloadTime;
    }
}
