/*
 * Describes one scene error as an "app_error_info" event whose fields serialize under short JSON
 * keys, while transient keeps auto out of the output. The constructor stamps creation time and the
 * current user id. SceneErrorBuilder merges device data from DeviceInfo objects and explicit
 * strings and takes operation type and auto flag from a SceneInfo; SceneLogManager.sceneError then
 * fills missing ids, ip, network type, category and business id before sending.
 */
package com.videogo.log.scene;

import android.text.TextUtils;

import com.oblatix.ezvizlog.CommonEvent;
import com.google.gson.annotations.SerializedName;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

/**
 * <pre>
 *     desc   : 场景，异常信息上报
 * </pre>
 */
public class SceneErrorLogInfo extends CommonEvent {

    //用户Id
    @SerializedName("uid")
    public String userId;

    //异常发生时间，时间戳到毫秒
    @SerializedName("ot")
    public long operateTime;

    //ip
    @SerializedName("ip")
    public String ip;

    //网络类型（5：无网络）
    @SerializedName("nettype")
    public int netType;

    //设备sn
    @SerializedName("did")
    public String deviceSerial;

    //设备型号
    @SerializedName("dm")
    public String deviceModel;

    //设备软件版本
    @SerializedName("dv")
    public String deviceVersion;

    //上级设备sn
    @SerializedName("sudid")
    public String superDeviceSerial;

    //上级设备型号
    @SerializedName("sudm")
    public String superDeviceModel;

    //上级设备软件版本
    @SerializedName("sudv")
    public String superDeviceVersion;

    //一次操作的唯一标识
    @SerializedName("oid")
    public String operateId;

    //具体某个事件的唯一标识，一次operateId 由多个Trace构成
    @SerializedName("tid")
    public String traceId;

    //操作类型
    @SerializedName("otype")
    public String operateType;

    //错误分类
    @SerializedName("ecat")
    public String errorCategory;

    //错误信息
    @SerializedName("edesc")
    public String errorDesc;

    //错误Code
    @SerializedName("ecode")
    public String errorCode;

    //业务编号
    @SerializedName("bid")
    public String businessId;

    //是否自动生成唯一标识
    public transient boolean auto; //不会被序列化

    /**
     * operateTime is when the event is built, not when the report task sends it; userId is read
     * once here.
     */
    public SceneErrorLogInfo() {
        super("app_error_info");
        this.operateTime = System.currentTimeMillis();
        this.userId = LocalInfo.getInstance().getUserID();
    }

    @Override
    public String toString() {
        // This text is what build() writes to the error log; unset fields print as "null".
        return "ErrorLog:errorCategory=" + errorCategory +
                "&operateId=" + operateId +
                "&traceId=" + traceId +
                "&operateType=" + operateType +
                "&errorCode=" + errorCode +
                "&errorDesc=" + errorDesc;
    }

    /**
     * Fluent builder: each setter stores its value and returns this, and every build() call
     * creates a new event from the current values.
     */
    public static class SceneErrorBuilder {

        public SceneInfo sceneInfo;
        public String operateId;
        public String traceId;
        public String errorCode;
        public String errorDesc;
        public String deviceSerial;
        public String deviceModel;
        public String deviceVersion;
        public DeviceInfo deviceInfo;
        public DeviceInfo superDeviceInfo;

        public SceneErrorBuilder() {
        }

        public SceneErrorBuilder operateId(String actionId) {
            this.operateId = actionId;
            return this;
        }

        public SceneErrorBuilder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        /**
         * Stores the code as decimal text, e.g. 404 gives "404"; without this call errorCode stays
         * null.
         */
        public SceneErrorBuilder errorCode(int errorCode) {
            this.errorCode = "" + errorCode;
            return this;
        }

        public SceneErrorBuilder errorDesc(String errorDesc) {
            this.errorDesc = errorDesc;
            return this;
        }

        public SceneErrorBuilder sceneInfo(SceneInfo sceneInfo) {
            this.sceneInfo = sceneInfo;
            return this;
        }

        public SceneErrorBuilder deviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
            return this;
        }

        public SceneErrorBuilder deviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public SceneErrorBuilder deviceVersion(String deviceVersion) {
            this.deviceVersion = deviceVersion;
            return this;
        }
        
        public SceneErrorBuilder deviceInfo(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }
        
        public SceneErrorBuilder superDeviceInfo(DeviceInfo superDeviceInfo) {
            this.superDeviceInfo = superDeviceInfo;
            return this;
        }

        public SceneErrorBuilder superDeviceSerial(String deviceSerial) {
            return this;
        }

        public SceneErrorBuilder superDeviceModel(String deviceModel) {
            return this;
        }

        public SceneErrorBuilder superDeviceVersion(String deviceVersion) {
            return this;
        }

        public SceneErrorLogInfo build() {
            SceneErrorLogInfo errorLogInfo = new SceneErrorLogInfo();
            
            // DeviceInfo fills all three device fields first, then each non-empty explicit string
            // below overrides its own field, e.g. deviceInfo with model A plus deviceModel("B")
            // yields model B with serial and version still from deviceInfo.
            if (deviceInfo != null) {
                errorLogInfo.deviceSerial = deviceInfo.getDeviceSerial();
                errorLogInfo.deviceModel = deviceInfo.getDeviceType();
                errorLogInfo.deviceVersion = deviceInfo.getVersion();
            }

            // TextUtils.isEmpty treats null and "" alike, so an empty string cannot clear a value
            // taken from DeviceInfo.
            if (!TextUtils.isEmpty(this.deviceSerial)) {
                errorLogInfo.deviceSerial = deviceSerial;
            }

            if (!TextUtils.isEmpty(this.deviceModel)) {
                errorLogInfo.deviceModel = deviceModel;
            }

            if (!TextUtils.isEmpty(this.deviceVersion)) {
                errorLogInfo.deviceVersion = deviceVersion;
            }

            if (superDeviceInfo != null) {
                errorLogInfo.superDeviceSerial = superDeviceInfo.getDeviceSerial();
                errorLogInfo.superDeviceModel = superDeviceInfo.getDeviceType();
                errorLogInfo.superDeviceVersion = superDeviceInfo.getVersion();
            }

            // Ids are copied as given, possibly null; when auto is set, sceneError fills null ids
            // later.
            errorLogInfo.operateId = operateId;
            errorLogInfo.traceId = traceId;
            errorLogInfo.errorCode = errorCode;
            errorLogInfo.errorDesc = errorDesc;

            // Without a SceneInfo, operateType stays null and sceneError drops the event.
            if (sceneInfo != null) {
                errorLogInfo.operateType = sceneInfo.getSceneName();
                errorLogInfo.auto = sceneInfo.isAutoGenerateId();
            }

            // Every build is written to the error log, whether or not the event is sent later.
            LogUtil.errorLog("SceneErrorLogInfo", errorLogInfo.toString());
            return errorLogInfo;
        }

    }

    /**
     * Starts a builder with all fields unset.
     */
    public static SceneErrorBuilder builder() {
        return new SceneErrorBuilder();
    }
}
