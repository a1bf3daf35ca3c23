/*
 * Event object that carries its parameters as one raw string.
 */
package com.videogo.eventbus.reactnative;

/**
 * RN 写入参数
 */
public class WriteParamsEvent {

    public String params;

    public WriteParamsEvent(String params) {
        this.params = params;
    }
}
