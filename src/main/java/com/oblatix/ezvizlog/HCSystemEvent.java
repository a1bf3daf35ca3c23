/*
 * Adds a client type to SystemEvent and passes the other arguments to its constructor; Gson writes
 * the field under the key clientType.
 */
package com.oblatix.ezvizlog;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * 华测环境的系统事件，在系统事件之外带上客户端类型
 */
public class HCSystemEvent extends SystemEvent {

    @SerializedName("clientType")
    public int clientType;

    public HCSystemEvent(Context context, int clientType, String event, String deviceSerial, String sessionId) {
        super(context, event, deviceSerial, sessionId);
        this.clientType = clientType;
    }
}
