/*
 * Event object that carries a payment result as one unparsed JSON string.
 */
package com.videogo.eventbus.hybridevent;

/**
 * 支付结果
 */
public class PayResultEvent {

    public String json;

    public PayResultEvent(String json) {
        this.json = json;
    }
}
