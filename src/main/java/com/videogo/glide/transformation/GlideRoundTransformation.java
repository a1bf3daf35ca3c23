/*
 * Glide bitmap transformation that rounds a bitmap's corners at its own size; the other
 * transformations here also call roundCrop directly with a radius of their own. The radius is
 * fixed at construction, and the disk cache key, equals and hashCode all depend on it, so
 * instances with an equal radius are interchangeable.
 */
package com.videogo.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.videogo.util.CommonUtils;

import java.security.MessageDigest;

/**
 * 圆角的转换
 */
public class GlideRoundTransformation extends BitmapTransformation {

    public int radius;      // 圆角半径


    /**
     * The default value 5 goes through CommonUtils.dip2px like any other value.
     */
    public GlideRoundTransformation(Context context) {
        this(context, 5);
    }

    public GlideRoundTransformation(Context context, int dp) {
        this.radius = CommonUtils.dip2px(context,dp);
    }

    /**
     * Returns null for null input. Otherwise it paints source through a clamped shader into a
     * same-size ARGB_8888 bitmap from the pool, filling a rounded rect over the whole bitmap, so
     * only the corners outside the arc stay transparent. The identity matrix keeps source pixels
     * 1:1.
     */
    public static Bitmap roundCrop(BitmapPool pool, Bitmap source,int radius) {
        if (source == null) {
            return null;
        }

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        //TileMode.CLAMP  拉伸内容
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();

        float scale = 1f;
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        //关联着色器到paint
        paint.setShader(shader);
        //抗锯齿
        paint.setAntiAlias(true);
        RectF rectf = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectf,radius,radius,paint);
        return result;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool,toTransform,radius);
    }

    private static final String ID = "com.videogo.glide.transformation.GlideRoundTransformation";

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Example: radius 10 adds the bytes of ID followed by 10.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransformation && ((GlideRoundTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }
}
