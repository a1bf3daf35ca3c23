/*
 * Closes a Closeable quietly: null is ignored, and an IOException from close is logged as a
 * warning instead of thrown.
 */
package com.videogo.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO 工具
 */
public class IOUtil {

    /**
     * 关闭，忽略 null 和关闭时的异常
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtil.warnLog("IOUtil", e);
            }
        }
    }
}
