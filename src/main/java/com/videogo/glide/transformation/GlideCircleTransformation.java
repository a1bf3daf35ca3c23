/*
 * Crops a bitmap to a circle for Glide: the largest centered square of the source is drawn as a
 * disc onto a square bitmap taken from the pool. Every instance has the same ID, equals and
 * hashCode, so Glide treats them all as one transformation for memory and disk caching.
 */
package com.videogo.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 圆形的转换
 */
public class GlideCircleTransformation extends BitmapTransformation {

    public GlideCircleTransformation(Context context) {
    }

    /**
     * 取图片中间的正方形区域，裁成内切圆
     */
    public static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        // A null source gives null.
        if (source == null) {
            return null;
        }

        // Example: a 300x200 source gives size 200, x 50, y 0, so columns 50 to 249 are kept.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP repeats the edge pixels if drawing goes beyond the source.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        //把中间区域移到结果的原点
        matrix.setTranslate(-x, -y);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The circle fills the whole square: its center and radius are both half the side.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    /**
     * These bytes feed the disk cache key, so changing the ID stops earlier cached results from
     * being found.
     */
    private static final String ID = "com.videogo.glide.transformation.GlideCircleTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, matching hashCode and the fixed disk key.
        return o instanceof GlideCircleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
