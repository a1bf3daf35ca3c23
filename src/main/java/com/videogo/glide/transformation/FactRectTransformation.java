/*
 * Glide bitmap transformation that marks each face DetectionInfoCache holds for key by drawing a
 * corner icon at each of the four corners of its box on a copy of the bitmap. It can then crop the
 * result to a circle or rounded corners; without detections, only the shape crop runs. equals,
 * hashCode and the disk cache key all derive from key, circle and cornerRadius, so Glide treats
 * instances with the same three values as one transformation.
 */
package com.videogo.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.videogo.common.R;
import com.videogo.glide.DetectionInfoCache;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.util.LocalInfo;

import java.security.MessageDigest;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FactRectTransformation extends BitmapTransformation {

    public Context context;
    public String key;
    //是否转圆形
    public boolean circle;
    /**
     * 圆角dp
     */
    public int cornerRadius;

    public FactRectTransformation(Context context, String key) {
        this.context = context;
        this.key = key;
    }
    public FactRectTransformation(Context context,String key, boolean circle, int cornerRadius) {
        this.context = context;
        this.key = key;
        this.circle=circle;
        this.cornerRadius=cornerRadius;
    }

    /**
     * FaceRect values are multiplied by the canvas width and height, so each box is read as
     * fractions of the bitmap. One icon is rotated about its anchor for each corner: 0 top-left,
     * 90 top-right, 180 bottom-right, 270 bottom-left.
     */
    private void drawDetectionFaceRect(Canvas canvas, List<FaceRect> faceRectlist) {
        float[] f=new float[9];
        int matrixChineseCharacterWidth = canvas.getWidth();
        int matrixChineseCharacterHeight = canvas.getHeight();
        /**
         * 填充人脸框
         */
        if (faceRectlist != null) {
            for (FaceRect faceRect : faceRectlist) {
                float xLeftTop = (float) (faceRect.getX() * matrixChineseCharacterWidth * 1.0f) + f[2];
                float yLeftTop = (float) (faceRect.getY() * matrixChineseCharacterHeight * 1.0f) + f[5];
                drawFaceRectIcon(canvas, xLeftTop, yLeftTop, 0);

                float xRightTop = (float) ((faceRect.getX() + faceRect.getWidth()) * matrixChineseCharacterWidth * 1.0f) + f[2];
                float yRightTop = (float) (faceRect.getY() * matrixChineseCharacterHeight * 1.0f) + f[5];
                drawFaceRectIcon(canvas, xRightTop, yRightTop, 90);

                float xLeftBot = (float) (faceRect.getX() * matrixChineseCharacterWidth * 1.0f) + f[2];
                float yLeftBot = (float) ((faceRect.getY() + faceRect.getHeight()) * matrixChineseCharacterHeight * 1.0f) + f[5];
                drawFaceRectIcon(canvas, xLeftBot, yLeftBot, 270);

                float xRightBot = (float) ((faceRect.getX() + faceRect.getWidth()) * matrixChineseCharacterWidth * 1.0f) + f[2];
                float yRightBot = (float) ((faceRect.getY() + faceRect.getHeight()) * matrixChineseCharacterHeight * 1.0f) + f[5];
                drawFaceRectIcon(canvas, xRightBot, yRightBot, 180);
            }
        }
    }

    /**
     * Decoded once from R.drawable.face_rect with the context of the first instance that draws,
     * then shared by all instances for the life of the process.
     */
    public static Bitmap faceRectBitmap = null;

    /**
     * The icon's origin is placed at (x, y), and both scaling and rotation pivot on that point so
     * it stays anchored. Example: with a 1080-pixel screen, a 500-pixel canvas is under 540, so
     * icons are drawn at half size.
     */
    public final void drawFaceRectIcon(Canvas canvas, float x, float y, int deg) {
        Matrix matrix = new Matrix();
        matrix.setTranslate(x, y);
        int rWidth = LocalInfo.getInstance().getScreenWidth();
        // 画布小于半个屏幕宽度时缩小角标
        if (canvas.getWidth() < rWidth/2){
            matrix.postScale(0.5f, 0.5f, x, y);
        }
        matrix.postRotate(deg, x, y);
        if (faceRectBitmap == null) {
            faceRectBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.face_rect);
        }
        canvas.drawBitmap(faceRectBitmap, matrix, null);
    }

    @Override
    public Bitmap transform(@NotNull BitmapPool pool, @NotNull Bitmap toTransform, int outWidth, int outHeight) {
        List<FaceRect> detection = DetectionInfoCache.getDetection(key);
        if (detection != null && detection.size() > 0) {
            // Draws on a mutable copy in the same config, so the incoming bitmap is left
            // untouched.
            Bitmap bitmap = toTransform.copy(toTransform.getConfig(), true);
            Canvas canvas = new Canvas(bitmap);
            drawDetectionFaceRect(canvas, detection);
            // Circle wins over cornerRadius; only one shape crop is applied.
            if (circle){
                return GlideCircleTransformation.circleCrop(pool,bitmap);
            }
            if (cornerRadius>0){
                return GlideRoundTransformation.roundCrop(pool,bitmap,cornerRadius);
            }
            return bitmap;
        }
      if (circle){
            return GlideCircleTransformation.circleCrop(pool,toTransform);
        }
        if (cornerRadius>0){
            return GlideRoundTransformation.roundCrop(pool,toTransform,cornerRadius);
        }
        return toTransform;
    }

    /**
     * The key and the shape settings go into the disk cache key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(cacheKey().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FactRectTransformation)) {
            return false;
        }
        FactRectTransformation other = (FactRectTransformation) o;
        // TextUtils.equals treats two null keys as equal, which matches cacheKey, where both
        // become the text null, so equal instances hash alike.
        return TextUtils.equals(key, other.key) && circle == other.circle && cornerRadius == other.cornerRadius;
    }

    @Override
    public int hashCode() {
        return cacheKey().hashCode();
    }

    private String cacheKey() {
        return "FactRectTransformation_" + key + "_" + circle + "_" + cornerRadius;
    }

}
