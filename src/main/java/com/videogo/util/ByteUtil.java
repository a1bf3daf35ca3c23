package com.videogo.util;

import java.io.UnsupportedEncodingException;

/**
 * 字节工具
 */
public class ByteUtil {

    /**
     * 小写十六进制串
     */
    public static String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0x0f, 16)).append(Character.forDigit(b & 0x0f, 16));
        }
        return sb.toString();
    }

    /**
     * 按字符集编码，字符集不支持时用默认字符集
     */
    public static byte[] getBytes(String str, String charsetName) {
        if (str == null) {
            return new byte[0];
        }
        try {
            return str.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            LogUtil.errorLog("ByteUtil", e.getMessage());
            return str.getBytes();
        }
    }

    /**
     * index 处的 16 位小端有符号整数
     */
    public static int getShort(byte[] bytes, int index) {
        return (short) ((bytes[index] & 0xff) | (bytes[index + 1] << 8));
    }
}
