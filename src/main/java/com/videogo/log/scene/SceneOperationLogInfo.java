/*
 * Describes one step of a scene operation as an "app_operation_info" event with short JSON keys,
 * while transient keeps auto out of the output. The constructor stamps time and user id;
 * SceneOperationBuilder fills ids, status and text and takes operation type and auto flag from a
 * SceneInfo. SceneLogManager.sceneLog assigns missing ids and queues the entry, and flushLogs adds
 * business id and type when sending.
 */
package com.videogo.log.scene;

import com.oblatix.ezvizlog.CommonEvent;
import com.google.gson.annotations.SerializedName;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

/**
 * <pre>
 *     desc   : 场景，操作信息上报
 * </pre>
 */
public class SceneOperationLogInfo extends CommonEvent {

    //用户Id
    @SerializedName("uid")
    public String userId;

    //操作发生时间，时间戳到毫秒
    @SerializedName("ot")
    public long operateTime;

    //设备sn
    @SerializedName("did")
    public String deviceSerial;

    //设备型号
    @SerializedName("dm")
    public String deviceModel;

    //设备软件版本
    @SerializedName("dv")
    public String deviceVersion;

    //一次操作的唯一标识
    @SerializedName("oid")
    public String operateId;

    //具体某个事件的唯一标识，一次operateId 由多个Trace构成
    @SerializedName("tid")
    public String traceId;

    //操作类型
    @SerializedName("otype")
    public String operationType;

    //当前操作状态
    @SerializedName("ostatus")
    public String operationStatus;

    //业务编号
    @SerializedName("bid")
    public String businessId;

    //业务类型
    @SerializedName("btype")
    public String businessType;

    //操作拓展信息
    @SerializedName("oextra")
    public String extra;

    //操作详细描述
    @SerializedName("odesc")
    public String desc;

    //是否自动生成唯一标识
    public transient boolean auto; //不会被序列化

    /**
     * operateTime is set at build, so a queued entry keeps the time of the step rather than of the
     * flush.
     */
    public SceneOperationLogInfo() {
        super("app_operation_info");
        this.operateTime = System.currentTimeMillis();
        this.userId = LocalInfo.getInstance().getUserID();
    }

    @Override
    public String toString() {
        // This text is what build() writes to the error log; unset fields print as "null".
        return "OperationLog:operateId=" + operateId +
                "&traceId=" + traceId +
                "&operateType=" + operationType +
                "&operateStatus=" + operationStatus +
                "&extra=" + extra +
                "&desc=" + desc;
    }

    public static class SceneOperationBuilder {

        public SceneInfo sceneInfo;
        public String operateId;
        public String traceId;
        public String operationStatus;
        public String extra;
        public String desc;
        public SceneOperationBuilder() {
        }

        public SceneOperationBuilder sceneInfo(SceneInfo sceneInfo) {
            this.sceneInfo = sceneInfo;
            return this;
        }

        public SceneOperationBuilder operateId(String operateId) {
            this.operateId = operateId;
            return this;
        }

        public SceneOperationBuilder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        /**
         * Stores the enum's operate string, which sceneLog compares with START and COMMAND; a null
         * argument throws NullPointerException.
         */
        public SceneOperationBuilder operationStatus(SceneOperate operate) {
            this.operationStatus = operate.operate;
            return this;
        }

        public SceneOperationBuilder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public SceneOperationBuilder desc(String desc) {
            this.desc = desc;
            return this;
        }

        /**
         * Without a SceneInfo, operationType stays null and sceneLog discards the entry; auto
         * stays false, so null ids are stored as given.
         */
        public SceneOperationLogInfo build() {
            SceneOperationLogInfo operationLogInfo = new SceneOperationLogInfo();
            operationLogInfo.traceId = traceId;
            operationLogInfo.operateId = operateId;
            if (sceneInfo != null) {
                operationLogInfo.operationType = sceneInfo.getSceneName();
                operationLogInfo.auto = sceneInfo.isAutoGenerateId();
            }
            operationLogInfo.operationStatus = operationStatus;
            operationLogInfo.extra = extra;
            operationLogInfo.desc = desc;

            // Every build is written to the error log, whether or not the entry is later sent.
            LogUtil.errorLog("SceneOperationLogInfo", operationLogInfo.toString());

            return operationLogInfo;
        }

    }

    /**
     * Starts a builder with all fields unset.
     */
    public static SceneOperationBuilder builder() {
        return new SceneOperationBuilder();
    }
}
