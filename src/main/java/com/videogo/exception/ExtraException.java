/*
 * Exception subclass that passes its message and error code straight to the base constructor.
 */
package com.videogo.exception;

/**
 * 额外错误（4100xx）
 */
public class ExtraException extends BaseException {

    public static final long serialVersionUID = 1L;

    public ExtraException(String message, int errorCode) {
        super(message, errorCode);
    }
}
