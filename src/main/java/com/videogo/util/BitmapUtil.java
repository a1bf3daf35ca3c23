package com.videogo.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 位图工具
 */
public class BitmapUtil {

    public static final String TAG = "BitmapUtil";

    /**
     * 以 JPEG 保存，成功返回 true
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        return path != null && saveBitmapToFile(new File(path), bitmap);
    }

    public static boolean saveBitmapToFile(File file, Bitmap bitmap) {
        return saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.JPEG);
    }

    /**
     * 按给定格式保存，成功返回 true
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        return path != null && saveBitmapToFile(bitmap, new File(path), format);
    }

    private static boolean saveBitmapToFile(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        if (file == null || bitmap == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            LogUtil.errorLog(TAG, "mkdirs failed: " + parent);
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean ok = bitmap.compress(format, 100, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            LogUtil.errorLog(TAG, e.getMessage());
            return false;
        } finally {
            IOUtil.closeQuietly(out);
        }
    }

    /**
     * 截取 rect 区域（超出的部分裁掉），区域为空时返回原图
     */
    public static Bitmap getRectBitmap(Bitmap bitmap, Rect rect) {
        if (bitmap == null || rect == null) {
            return bitmap;
        }
        Rect r = new Rect(rect);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || r.width() <= 0 || r.height() <= 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable bitmapToDrawble(Context context, Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * 按目标尺寸采样读入图片，读不了返回 null
     */
    public static Bitmap getBitmapFromFile(File file, int width, int height) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        if (width > 0 && height > 0) {
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * 由抓图生成缩略图文件：宽度缩到 displayWidth（不放大），保持宽高比
     */
    public static boolean decodeThumbnail(Bitmap bitmap, int width, int height, String thumbnailPath,
                                          Resources resources, int displayWidth) {
        if (bitmap == null || thumbnailPath == null || width <= 0 || height <= 0) {
            return false;
        }
        int targetWidth = displayWidth > 0 && displayWidth < width ? displayWidth : width;
        int targetHeight = Math.max(1, height * targetWidth / width);
        Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        boolean ok = saveBitmapToFile(thumbnail, thumbnailPath);
        if (thumbnail != bitmap) {
            thumbnail.recycle();
        }
        return ok;
    }
}
