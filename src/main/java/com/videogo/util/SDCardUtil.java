/*
 * Reports whether primary external storage is mounted read-write and how many bytes are free on
 * it. Returns 0 whenever the storage is unmounted or StatFs rejects the path.
 */
package com.videogo.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * 外部存储工具
 */
public class SDCardUtil {

    public static boolean isSDCardUseable() {
        // MEDIA_MOUNTED_READ_ONLY does not match, so read-only storage counts as unusable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 外部存储剩余空间（字节），不可用时为 0
     */
    public static long getSDCardRemainSize() {
        if (!isSDCardUseable()) {
            return 0;
        }
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return statFs.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            LogUtil.errorLog("SDCardUtil", e.getMessage());
            return 0;
        }
    }
}
