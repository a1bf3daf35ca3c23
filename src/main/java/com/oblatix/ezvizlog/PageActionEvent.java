/*
 * Page-flow record sent under the "app_page_flow" event type, with fields written by Gson under
 * the short keys in the annotations. The two-argument constructor leaves stayTime at 0.
 * setDeviceInfo fills the device serial and model after construction.
 */
package com.oblatix.ezvizlog;

import com.google.gson.annotations.SerializedName;

public class PageActionEvent extends CommonEvent {

    @SerializedName("page")
    public String  page;       // 页面名称
    @SerializedName("type")
    public int     type;       // views type
    @SerializedName("stayTime")
    public long    stayTime;   // 逗留时长
    @SerializedName("did")
    public String  deviceSerial;    // 设备序列号
    @SerializedName("dm")
    public String  deviceModel;     // 设备型号

    public PageActionEvent(String page, int viewsType) {
        super("app_page_flow");

        this.page = page;
        this.type = viewsType;
    }

    public void setDeviceInfo(String deviceSerial, String deviceModel){
        this.deviceSerial = deviceSerial;
        this.deviceModel = deviceModel;
    }

    /**
     * Same as the two-argument form, but also records the stay time.
     */
    public PageActionEvent(String page, int viewsType, long stayTime) {
        super("app_page_flow");

        this.page = page;
        this.type = viewsType;
        this.stayTime = stayTime;
    }
}
