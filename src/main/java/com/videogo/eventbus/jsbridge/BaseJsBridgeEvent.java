/*
 * Base event whose only field, param, stays null until a caller assigns it.
 */
package com.videogo.eventbus.jsbridge;

import org.json.JSONObject;

/**
 * 网页 jsbridge 通知的事件
 */
public class BaseJsBridgeEvent {

    public JSONObject param;

    public BaseJsBridgeEvent() {
    }
}
