/*
 * Event object with an optional JSONObject parameter. The no-argument constructor leaves param
 * null, so readers must check it.
 */
package com.videogo.eventbus.hybridevent;

import org.json.JSONObject;

/**
 * 跳转商城首页
 */
public class GoToMallHomePageEvent {

    public JSONObject param;

    public GoToMallHomePageEvent() {
    }

    public GoToMallHomePageEvent(JSONObject param) {
        this.param = param;
    }
}
