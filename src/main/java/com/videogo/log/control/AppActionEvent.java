/*
 * Defines a user-action event, tagged "app_user_action", whose key, count and device fields
 * serialize under short JSON names through Gson annotations. Every constructor passes through the
 * (String, int) one, so an int key is stored as its decimal text and the count defaults to 1.
 */
package com.videogo.log.control;

import com.oblatix.ezvizlog.CommonEvent;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : app 业务行为事件
 * </pre>
 */
public class AppActionEvent extends CommonEvent {

    @SerializedName("k")
    public String key;

    @SerializedName("c")
    public int count;

    @SerializedName("did")
    public String deviceSerial;

    @SerializedName("dm")
    public String deviceModel;

    /**
     * Example: new AppActionEvent(42) gives key "42" and count 1, with deviceSerial and
     * deviceModel left null.
     */
    public AppActionEvent(int key) {
        this(String.valueOf(key));
    }

    public AppActionEvent(int key, String deviceSerial) {
        this(key);
        this.deviceSerial = deviceSerial;
    }

    public AppActionEvent(String key) {
        this(key, 1);
    }

    public AppActionEvent(String key, String deviceSerial) {
        this(key);
        this.deviceSerial = deviceSerial;
    }

    public AppActionEvent(String key, int count) {
        super("app_user_action");
        this.key = key;
        this.count = count;
    }

    public void setDeviceInfo(String deviceSerial, String deviceModel) {
        this.deviceSerial = deviceSerial;
        this.deviceModel = deviceModel;
    }
}
