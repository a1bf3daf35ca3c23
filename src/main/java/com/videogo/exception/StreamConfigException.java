/*
 * Exception subclass that simply passes its message and error code up to the base class.
 */
package com.videogo.exception;

/**
 * 码流配置错误
 */
public class StreamConfigException extends BaseException {

    public static final long serialVersionUID = 1L;

    public StreamConfigException(String message, int errorCode) {
        super(message, errorCode);
    }
}
