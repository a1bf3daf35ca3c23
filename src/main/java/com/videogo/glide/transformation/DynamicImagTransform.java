/*
 * Glide bitmap transformation that crops a bitmap to a detected face box, can widen that box to a
 * fixed width-to-height ratio, and can then apply a circle or rounded-corner crop. The box comes
 * from the faceRect passed to the constructor or, if there is none, from the first entry
 * DetectionInfoCache holds for detectionKey. FaceRect values are multiplied by the bitmap's width
 * and height, so they are read as fractions of the image.
 */
package com.videogo.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.videogo.glide.DetectionInfoCache;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.util.LogUtil;

import java.security.MessageDigest;
import java.util.List;

/**
 * 动态获取检测信息
 */
public class DynamicImagTransform extends BitmapTransformation {
    public FaceRect faceRect;
    public String detectionKey;
    //是否转圆形
    public boolean circle;
    //裁切宽高比,0表示不强制裁切
    public float aspectRatio;
    /**
     * 圆角dp
     */
    public int cornerRadius;

    /**
     * key is the only value fed into the disk cache key, so instances with equal key produce the
     * same disk cache key whatever their face box, ratio or shape.
     */
    public DynamicImagTransform(Context context, FaceRect faceRect, String key) {
        this.faceRect = faceRect;
        this.key = key;
    }
    public DynamicImagTransform(Context context,FaceRect faceRect, String key,float aspectRatio) {
        this.faceRect = faceRect;
        this.key = key;
        this.aspectRatio=aspectRatio;
    }
    public DynamicImagTransform(Context context, FaceRect faceRect, String key,boolean circle,int cornerRadius) {
        this.faceRect = faceRect;
        this.key = key;
        this.circle=circle;
        this.cornerRadius=cornerRadius;
    }
    public DynamicImagTransform(Context context, String detectionKey, String key,boolean circle,int cornerRadius) {
        this.detectionKey = detectionKey;
        this.key = key;
        this.circle=circle;
        this.cornerRadius=cornerRadius;
    }

    public String key;
    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap r = toTransform;
        LogUtil.d("dw","transform");
        long currentTimeMillis = System.currentTimeMillis();
        // Filled on the first transform and kept in the field, so later calls reuse that box; if
        // the cache has no entry, the bitmap is not cropped.
        if (faceRect==null){
            List<FaceRect> detectionNow = DetectionInfoCache.getDetection(detectionKey);
            if (detectionNow!=null&&detectionNow.size()>0){
                faceRect=detectionNow.get(0);
            }
        }
        if (toTransform!=null&&faceRect!=null){
            Rect  rect=new Rect();
            //宽高
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            //人脸位置
            double fWidth = faceRect.getWidth() * width;
            double fHeight = faceRect.getHeight() * height;
            double x = faceRect.getX()*width;
            double y = faceRect.getY()*height;

            double t1 = x + fWidth;
            double t2= y + fHeight;
            rect.set((int)x,(int) y,(int)t1,(int)t2);

//            设置了裁切宽高比，即强制裁切
            if (aspectRatio!=0){
                // A box narrower than the ratio is widened to aspectRatio * fHeight; otherwise its
                // height is raised to fWidth / aspectRatio.
                if (fWidth/fHeight<aspectRatio){
//                    左右裁切
                    double left = aspectRatio * fHeight;
//                    扩展后的宽度不小于图片宽度时取整个宽度
                    if (left>=width){
                        rect.set(0,(int) y,width, (int) t2);
                    }else {
//                        当前检测框两边延申外侧的距离，单边距离
                        double outRect = (left - fWidth) / 2;
//                        扩大后的左侧边框
                        if ((x-outRect)>0){
//                            扩大后的右侧边框超出图片右侧的距离
                            double over=x+(left+fWidth)/2-width;
                            int shift;
                            // shift moves the widened box left by the amount it passes the right
                            // edge, so its width is kept.
                            if (over<=0){
                                shift=0;
                            } else {
                                shift=(int) over;
                            }
                            int half=(int) (left - fWidth) / 2;
                            // Example on a 1000x800 bitmap with face 0.4, 0.25, 0.1, 0.2 and ratio
                            // 1: x=400, y=200, the box is 100x160, target width 160, outRect 30,
                            // and right edge 530 fits, so shift is 0 and half is 30; rect
                            // (370,200,530,360) is 160x160.
                            rect.set((int) x-half-shift,(int) y, (int) t1+half-shift, (int) t2);
                        } else {
                            double t=outRect-x;
                            // The box is pinned to the left edge and the width lost there, t, is
                            // added on the right: x=10 and outRect=30 give t=20 and a right edge
                            // of 100+10+30+20=160 for a 100-wide box.
                            rect.set(0,(int) y, (int) (fWidth + x+ outRect+(int)t), (int) t2);
                        }
                    }
                }else{
//                    上下裁切
                    double top = fWidth / aspectRatio;
                    if (top>=height){
                        rect.set((int)x,0,(int)t1, height);
                    }else {
//                        检测框上下两边各自扩展的距离
                        double outRect = (top - fHeight) / 2;
                        if ((y - outRect) > 0) {
//                            检测框底部扩展后超出原图底部的距离
                            double over=t2+outRect-height;
                            int shift;
                            if (over<=0){
                                shift=0;
                            } else {
                                shift=(int) over;
                            }
                            // Example: height 800, a 200x100 box at y=700 and ratio 1 give target
                            // height 200 and outRect 50; over=800+50-800=50, so the span 650..850
                            // shifts up to 600..800.
                            rect.set((int) x, (int) ((int) y - outRect) - shift, (int) t1, (int) ((int) t2 + outRect - shift));
                        } else {
                            double t = outRect - y;
                            rect.set((int) x, 0, (int) t1, (int) ((int) t2 + outRect + (int) t));
                        }
                    }
                }
            }
            // A new ARGB_8888 bitmap the size of rect receives the cropped region 1:1; it is not
            // taken from the pool.
            r=Bitmap.createBitmap(rect.width(),rect.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas=new Canvas(r);
            Paint p=new Paint();
            canvas.drawBitmap(toTransform,rect,new Rect(0,0,rect.width(),rect.height()),p);
            LogUtil.d("dw","cost time "+String.valueOf(System.currentTimeMillis()-currentTimeMillis));
        }
        // Circle wins, so cornerRadius is ignored when circle is set; cornerRadius goes to
        // roundCrop unchanged. Both shapes also apply to the uncropped bitmap when no box was
        // found.
        if (circle){
            return GlideCircleTransformation.circleCrop(pool,r);
        }
        if (cornerRadius>0){
            return GlideRoundTransformation.roundCrop(pool,r,cornerRadius);
        }
        return r;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("DynamicImagTransform_" + key).getBytes());
    }

}
