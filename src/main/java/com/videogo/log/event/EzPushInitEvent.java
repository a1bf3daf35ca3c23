package com.videogo.log.event;

import com.oblatix.ezvizlog.CommonEvent;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 推送长连接初始化信息
 * </pre>
 */
public class EzPushInitEvent extends CommonEvent {

    @SerializedName("userName")
    public String userName;

    @SerializedName("session")
    public String sessionId;

    @SerializedName("phone")
    public String phone;

    @SerializedName("msg")
    public String message;

    public EzPushInitEvent(String userName, String sessionId, String phone, String message) {
        super("app_push_init");
        this.userName = userName;
        this.sessionId = sessionId;
        this.phone = phone;
        this.message = message;
    }
}
