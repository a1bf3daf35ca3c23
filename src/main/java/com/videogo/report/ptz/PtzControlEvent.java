/*
 * Reports one PTZ control command under the event name app_ptz_control. The constructor fills who
 * sent the command and what it was, and setPtzType and the public fields are filled afterwards.
 * The Gson SerializedName keys give the short names each field carries when the event is
 * serialized.
 */
package com.videogo.report.ptz;

import com.oblatix.ezvizlog.CommonEvent;
import com.google.gson.annotations.SerializedName;

/**
 * 云台控制命令的耗时与结果，字段按 SerializedName 上报
 */
public class PtzControlEvent extends CommonEvent {
    /**
     * Only the fields the constructor sets, plus ptzType, get values in this class; the result,
     * error and timing fields stay 0 or null until assigned directly.
     */
    @SerializedName("cid")
    public String uuid;
    @SerializedName("cmd")
    public int command;
    @SerializedName("action")
    public int action;
    @SerializedName("speed")
    public int speed;
    @SerializedName("sn")
    public String deviceSerial;
    @SerializedName("st")
    public int streamType;
    @SerializedName("client")
    public String clientId;
    @SerializedName("pt")
    public int ptzType;
    /**
     * 1 表示控制期间收到过码流的耗时信息
     */
    @SerializedName("extra")
    public int ptzExtraInfo;
    @SerializedName("ec")
    public int errorCode;
    @SerializedName("r")
    public int result;
    @SerializedName("br")
    public String bizResult;
    @SerializedName("t0")
    public long startTime;
    @SerializedName("t1")
    public long httpCommandFinishTime;
    @SerializedName("t2")
    public long p2pCommandFinishTime;
    @SerializedName("t3")
    public long commandFinishTime;
    @SerializedName("t4")
    public long operateFinishTime;
    @SerializedName("dt")
    public long driveCostTime;
    @SerializedName("ct")
    public long streamCostTime;

    public PtzControlEvent(String uuid, int command, int action, int speed, String deviceSerial, int streamType, String clientId) {
        // The fixed event name passed to CommonEvent, so every instance reports under it.
        super("app_ptz_control");
        this.uuid = uuid;
        this.command = command;
        this.action = action;
        this.speed = speed;
        this.deviceSerial = deviceSerial;
        this.streamType = streamType;
        this.clientId = clientId;
    }

    public void setPtzType(int ptzType) {
        this.ptzType = ptzType;
    }
}
