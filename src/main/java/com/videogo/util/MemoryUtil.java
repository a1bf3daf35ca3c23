/*
 * Reports free space on the primary external storage through StatFs, either as a GiB string or as
 * raw bytes.
 */
package com.videogo.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 存储空间信息相关接口
 */
public class MemoryUtil {

    public static final long MB = 1024 * 1024;
    
    /**
     * 获取外部存储剩余空间
     * 
     * @return String 可用的空间大小(单位： G)，保留一位小数
     */
    @SuppressWarnings("deprecation")
    public static String getUnusedMemory() {
        // Stays empty if any step throws, so callers get an empty string rather than an exception.
        String rtnVal = "";
        StatFs stat = null;
        try {
            File path = Environment.getExternalStorageDirectory();
            stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            float unUsedSize = blockSize * availableBlocks * (float)1.0 / ((float)1024 * (float)1024 * (float)1024);
            
            // 保留一位小数
            double y = (double) unUsedSize;
            // Truncates rather than rounds to one decimal: 12.37 becomes 123.7, then 123.0 after
            // floor, then 12.3, giving "12.3".
            y = y * 10;
            y = Math.floor(y);
            y = y / 10;
            rtnVal = y + "";
        } catch (Exception e) {
        }
        return rtnVal;
    }

    /**
     * 获取外部存储剩余空间字节
     */
    @SuppressWarnings("deprecation")
    public static long getUnusedMemoryByte() {
        // Unlike getUnusedMemory, this method lets exceptions from StatFs propagate to the caller.
        File        path = Environment.getExternalStorageDirectory();
        StatFs      stat = new StatFs(path.getPath());
        long        blockSize = stat.getBlockSize();
        long        availableBlocks = stat.getAvailableBlocks();
        return (blockSize * availableBlocks);
    }
}
