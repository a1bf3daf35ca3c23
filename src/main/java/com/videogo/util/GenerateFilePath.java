/*
 * Builds timestamped capture file paths in a per-day folder under a root directory and creates
 * that folder when needed. It also gives thumbnail paths in a thumbnails folder next to the file.
 * buildPath serves both generate overloads and createFilePath; it returns null when there is no
 * root or the day folder cannot be created. saveBitmap2file writes the full image and then a
 * thumbnail at most 320 px wide, both as quality-90 JPEG.
 */
package com.videogo.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

/**
 * 抓图、录像文件的路径：根目录/yyyyMMdd/yyyyMMddHHmmssSSS[_key][_分辨率]_序列号，
 * 缩略图在同级的 thumbnails 目录下同名。调用方自己加扩展名。
 */
public class GenerateFilePath {

    public static final String TAG = "GenerateFilePath";

    /** 行车记录仪文件 */
    public static final String CAR_FILE_NAME_KEY = "CARDVR";
    /** 鱼眼动态矫正文件 */
    public static final String FEC_DYNAMIC_FILE_NAME_KEY = "FECDYNAMIC";
    /** 警戒灯设备文件 */
    public static final String ALARMLIGHT_FILE_NAME_KEY = "ALARMLIGHT";

    private static final int THUMBNAIL_WIDTH = 320;

    /**
     * @param key 文件标识，可为空
     */
    public static String generateFilePath(String rootPath, String key, String deviceSerial, String resolution) {
        return buildPath(rootPath, key, resolution, deviceSerial);
    }

    public static String generateFilePath(String rootPath, String cameraId, String deviceSerial, String key,
                                          String resolution) {
        // Uses the device serial when there is one, otherwise cameraId. This overload takes key
        // after deviceSerial, unlike the four-argument version.
        return buildPath(rootPath, key, resolution, TextUtils.isEmpty(deviceSerial) ? cameraId : deviceSerial);
    }

    /**
     * 同 generateFilePath，并建出空文件
     */
    public static String createFilePath(String rootPath, String key, String resolution, String deviceSerial)
            throws IOException {
        String path = buildPath(rootPath, key, resolution, deviceSerial);
        if (path == null) {
            throw new IOException("root path is null");
        }
        File file = new File(path);
        // An existing file is kept. If the file cannot be created, that is only logged and the
        // path is still returned.
        if (!file.exists() && !file.createNewFile()) {
            LogUtil.debugLog(TAG, "createNewFile fail: " + path);
        }
        return path;
    }

    private static String buildPath(String rootPath, String key, String resolution, String deviceSerial) {
        if (rootPath == null) {
            return null;
        }
        // One Calendar snapshot feeds both the folder name and the file name, so they agree even
        // across midnight.
        Calendar now = Calendar.getInstance();
        String day = String.format(Locale.US, "%04d%02d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH));
        File dir = new File(rootPath, day);
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.errorLog(TAG, "mkdirs failed: " + dir);
            return null;
        }
        // The name starts with 17 digits: the 8-digit day followed by HHmmssSSS. Key, resolution
        // and serial follow, each after "_". A resolution of "1920_1080" becomes "1920-1080", so
        // "_" stays only a separator. Two calls in the same millisecond with the same arguments
        // give the same path.
        StringBuilder name = new StringBuilder(day).append(String.format(Locale.US, "%02d%02d%02d%03d",
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND),
                now.get(Calendar.MILLISECOND)));
        if (!TextUtils.isEmpty(key)) {
            name.append('_').append(key);
        }
        if (!TextUtils.isEmpty(resolution)) {
            name.append('_').append(resolution.replace('_', '-'));
        }
        if (!TextUtils.isEmpty(deviceSerial)) {
            name.append('_').append(deviceSerial);
        }
        return new File(dir, name.toString()).getPath();
    }

    /**
     * 缩略图路径（同级 thumbnails 目录下同名），目录建不出来返回 null
     */
    public static String generateThumbnailPath(String filePath) {
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent == null) {
            return null;
        }
        // root/day/name maps to root/day/thumbnails/name, and the caller's extension is kept.
        File thumbnailDir = new File(parent, "thumbnails");
        if (!thumbnailDir.exists() && !thumbnailDir.mkdirs()) {
            LogUtil.errorLog(TAG, "mkdirs failed: " + thumbnailDir);
            return null;
        }
        return new File(thumbnailDir, file.getName()).getPath();
    }

    /**
     * 保存原图和缩略图（JPEG）
     */
    public static boolean saveBitmap2file(Bitmap bitmap, String imgPath, String thumbPath) {
        if (bitmap == null) {
            return false;
        }
        if (!saveJpeg(bitmap, imgPath)) {
            return false;
        }
        // The width is capped at 320 and the height keeps the aspect ratio: 1920x1080 becomes
        // 320x180, while 100x50 stays 100x50. The Math.max calls prevent division by zero and a
        // zero height.
        int width = Math.min(THUMBNAIL_WIDTH, bitmap.getWidth());
        int height = Math.max(1, bitmap.getHeight() * width / Math.max(1, bitmap.getWidth()));
        Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, width, height, true);
        boolean ok = saveJpeg(thumbnail, thumbPath);
        // createScaledBitmap can return the source bitmap itself when the size does not change.
        // Recycling only a separate copy keeps the caller's bitmap usable.
        if (thumbnail != bitmap) {
            thumbnail.recycle();
        }
        return ok;
    }

    private static boolean saveJpeg(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // A path that cannot be opened goes to the caught IOException and returns false.
            // Otherwise the result of compress is returned.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtil.errorLog(TAG, e.getMessage());
            return false;
        } finally {
            IOUtil.closeQuietly(out);
        }
    }
}
