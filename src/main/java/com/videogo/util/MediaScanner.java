/*
 * Asks the system media scanner to index one file so it shows up in media queries. It keeps the
 * application context so that no Activity is retained.
 */
package com.videogo.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * 通知系统媒体库扫描新文件
 */
public class MediaScanner {

    private final Context context;

    public MediaScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public void scanFile(String path, String mimeType) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{mimeType}, null);
    }
}
