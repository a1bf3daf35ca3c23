/*
 * Event object that carries one message string for a prompt.
 */
package com.videogo.eventbus.mixedevent;

/**
 * 扫码页面提示
 */
public class CaptureToastEvent {

    public String msg;

    public CaptureToastEvent(String msg) {
        this.msg = msg;
    }
}
