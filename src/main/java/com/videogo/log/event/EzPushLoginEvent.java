package com.videogo.log.event;

import com.oblatix.ezvizlog.CommonEvent;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 推送长连接登录结果
 *     status : 0 登录失败 1 登录成功 2 刷新登录成功 3 刷新登录失败 4 厂商推送注册成功 5 厂商推送注册失败
 * </pre>
 */
public class EzPushLoginEvent extends CommonEvent {

    @SerializedName("userName")
    public String userName;

    @SerializedName("status")
    public int status;

    @SerializedName("session")
    public String sessionId;

    @SerializedName("phone")
    public String phone;

    @SerializedName("msg")
    public String message;

    public EzPushLoginEvent(String userName, int status, String sessionId, String phone, String message) {
        super("app_push_login");
        this.userName = userName;
        this.status = status;
        this.sessionId = sessionId;
        this.phone = phone;
        this.message = message;
    }
}
