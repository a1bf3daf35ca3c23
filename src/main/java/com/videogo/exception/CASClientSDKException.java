/*
 * Exception subclass that only forwards a message and an error code to the base constructor.
 */
package com.videogo.exception;

/**
 * CAS 客户端库错误
 */
public class CASClientSDKException extends BaseException {

    public static final long serialVersionUID = 1L;

    public CASClientSDKException(String message, int errorCode) {
        super(message, errorCode);
    }
}
