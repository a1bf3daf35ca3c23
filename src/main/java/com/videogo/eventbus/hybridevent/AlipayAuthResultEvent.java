/*
 * Event object that carries an authorization result as one raw JSON string, left unparsed.
 */
package com.videogo.eventbus.hybridevent;

/**
 * 支付宝授权结果
 */
public class AlipayAuthResultEvent {

    public String authResultJsonStr;

    public AlipayAuthResultEvent(String authResultJsonStr) {
        this.authResultJsonStr = authResultJsonStr;
    }
}
