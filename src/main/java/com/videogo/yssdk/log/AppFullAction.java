/*
 * Describes one user-action event named "app_full_action". It carries an app key, a view xpath and
 * an integer type, plus the device model and serial under the Gson keys dm and did. Setters fill
 * each value.
 */
package com.videogo.yssdk.log;

import com.oblatix.ezvizlog.BaseEvent;
import com.google.gson.annotations.SerializedName;

public class AppFullAction extends BaseEvent {

    /**
     * The key starts as "videogo" and keeps that value until setAppKey replaces it.
     */
    @SerializedName("appKey")
    private String appKey = "videogo";

    @SerializedName("xpath")
    private String xpath;

    @SerializedName("type")
    private int type;

    @SerializedName("dm")
    private String deviceModel;

    @SerializedName("did")
    private String deviceSerial;

    public AppFullAction() {
        super("app_full_action");
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getType() {
        return type;
    }

    public String getXpath() {
        return xpath;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setXpath(String xpath) {
        this.xpath = xpath;
    }
}
