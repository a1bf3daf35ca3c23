/*
 * Exception subclass that only hands its message and error code to the base class.
 */
package com.videogo.exception;

/**
 * 局域网设备库（HCNetSDK）错误
 */
public class HCNetSDKException extends BaseException {

    public static final long serialVersionUID = 1L;

    public HCNetSDKException(String message, int errorCode) {
        super(message, errorCode);
    }
}
