/*
 * Exception for stream errors. It also has a static helper that shifts small positive codes into
 * the client error range.
 */
package com.videogo.exception;

/**
 * 取流库错误（24xxxx~26xxxx）
 */
public class EZStreamClientException extends BaseException {

    public static final long serialVersionUID = 1L;

    /** 取流库错误码转客户端错误码的偏移，如 5411 -> 245411 */
    public static final int STREAM_ERROR_BASE = 240000;

    public EZStreamClientException(String message, int errorCode) {
        super(message, errorCode);
    }

    /**
     * 取流库返回值转为客户端错误码：1..99999 加上 240000，其余原样返回
     */
    public static int convertErrorCode(int errorCode) {
        // For example, 3 becomes 240003. Zero, negative codes and codes from 100000 up come back
        // unchanged, so converting 245411 again leaves it as it is.
        if (errorCode > 0 && errorCode < 100000) {
            return STREAM_ERROR_BASE + errorCode;
        }
        return errorCode;
    }
}
