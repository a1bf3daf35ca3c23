/*
 * Static helper that shifts server result codes into the client code range.
 */
package com.videogo.exception;

/**
 * 错误码转换
 */
public class ErrorCode {

    /** 服务器错误码转客户端错误码的偏移，如 1013 -> 101013 */
    public static final int WEB_ERROR_BASE = 100000;

    /**
     * 服务器返回的错误码转为客户端错误码：1..99999 加上 100000，已在客户端范围或非正数的原样返回
     */
    public static int convertWebErrorCode(int resultCode) {
        // For example, 99999 becomes 199999, while 100000 and 101013 come back unchanged, so a
        // code converted once stays fixed.
        if (resultCode > 0 && resultCode < WEB_ERROR_BASE) {
            return WEB_ERROR_BASE + resultCode;
        }
        return resultCode;
    }
}
