/*
 * Registers files with the media library in two ways: insertVideoToMediaStore writes a video row
 * into MediaStore itself, and notifyScanDcim hands the path to MediaScanner with a MIME type taken
 * from its extension.
 */
package com.videogo.util;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import java.io.File;

/**
 * 把文件登记到系统相册
 */
public class AlbumNotifyHelper {

    public static final String TAG = "AlbumNotifyHelper";

    /**
     * 把 mp4 视频登记到媒体库
     *
     * @param createTime 拍摄时间（毫秒），0 取文件修改时间
     * @param duration   时长（毫秒）
     */
    @SuppressWarnings("deprecation")
    public static void insertVideoToMediaStore(Context context, String filePath, long createTime, long duration) {
        File file = new File(filePath);
        // A missing file is skipped silently; filePath must not be null, as new File(null) throws.
        if (!file.exists()) {
            return;
        }
        long time = createTime > 0 ? createTime : file.lastModified();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, time);
        if (duration > 0) {
            values.put(MediaStore.Video.VideoColumns.DURATION, duration);
        }
        try {
            // Insert failures are logged with their message and not rethrown, so callers get no
            // error.
            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage());
        }
    }

    /**
     * 通知媒体库扫描该文件
     */
    public static void notifyScanDcim(Context context, String filePath) {
        // The check is case-sensitive: ".MP4" gets a null type, as does a null path.
        String mimeType = filePath != null && filePath.endsWith(".mp4") ? "video/mp4" : null;
        new MediaScanner(context).scanFile(filePath, mimeType);
    }
}
