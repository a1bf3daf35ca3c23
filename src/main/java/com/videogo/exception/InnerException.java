/*
 * Internal-error exception. Its one-argument constructor fills in the unknown-error code, so a
 * caller needs to supply only a message.
 */
package com.videogo.exception;

/**
 * 客户端内部错误（4000xx）
 */
public class InnerException extends BaseException {

    public static final long serialVersionUID = 1L;

    /** 内部未知错误 */
    public static final int INNER_UNKNOWN_ERROR = 400000;

    public InnerException(String message) {
        super(message, INNER_UNKNOWN_ERROR);
    }

    public InnerException(String message, int errorCode) {
        super(message, errorCode);
    }
}
