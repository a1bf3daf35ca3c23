/*
 * Exception subclass that forwards its message and error code unchanged to the base constructor.
 */
package com.videogo.exception;

/**
 * 播放库错误（32xxxx）
 */
public class PlaySDKException extends BaseException {

    public static final long serialVersionUID = 1L;

    public PlaySDKException(String message, int errorCode) {
        super(message, errorCode);
    }
}
