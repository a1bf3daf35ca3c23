/*
 * Inflates a zlib-compressed byte array in one call and returns whatever output was produced.
 */
package com.videogo.playbackcomponent.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * zlib 解压（录像查询返回的数据为 zlib 压缩）
 */
public class ZLibUtils {

    /**
     * 解压 zlib 数据；数据不完整或格式错误时返回已解出的部分
     */
    public static byte[] decompress(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        // Four times the input length is only the first capacity; the stream grows past it as
        // needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // With no output and either no more input (truncated data) or a dictionary
                // required, the loop would spin forever, so it stops and keeps the partial result.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, count);
            }
        } catch (DataFormatException e) {
            e.printStackTrace();
        } finally {
            // Frees the inflater's native zlib memory whether or not decoding failed.
            inflater.end();
        }
        return out.toByteArray();
    }
}
