package com.videogo.util;

/**
 * Base64 解码
 */
public class Base64 {

    /**
     * 解码 Base64 串（忽略换行），null 返回 null
     */
    public static byte[] decode(String str) {
        if (str == null) {
            return null;
        }
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
