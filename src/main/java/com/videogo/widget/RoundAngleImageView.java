/*
 * Draws the image with rounded corners. draw renders the normal ImageView output into an offscreen
 * ARGB_8888 bitmap, erases the four corner areas with a DST_OUT mask, then copies the bitmap to
 * the real canvas. Corner sizes come from roundWidth and roundHeight, read in pixels from XML
 * attributes or, without attributes, scaled from the defaults by screen density. If the bitmap
 * cannot be created, nothing is drawn for that frame.
 */
package com.videogo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.oblatix.library.view.R;

/**
 * 圆角图
 * @className: RoundAngleImageView
 */
@SuppressLint("AppCompatCustomView")
public class RoundAngleImageView extends ImageView {
    /**
     * Horizontal (roundWidth) and vertical (roundHeight) corner radii in pixels; each corner arc
     * is traced on an oval twice these sizes.
     */
    public int roundWidth = 5;
    public int roundHeight = 5;

    public Paint maskPaint;
    public Paint bitmapPaint;
    /**
     * Degrees passed to Path.arcTo. Each corner uses a start of ±90 or 0 and a quarter-circle
     * sweep.
     */
    public float startAngle = 90;
    public float sweepAngle = 90;

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundAngleImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // With attributes present, a missing attribute falls back to the raw 5 without density
            // scaling, unlike the attrs-less branch.
            roundWidth = typedArray.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundWidth,
                    roundWidth);
            roundHeight = typedArray.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundHeight,
                    roundHeight);
            typedArray.recycle();
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // For example, density 3.0 turns 5 into 15 px; the compound assignment truncates the
            // float product back to int.
            roundWidth *= dm.density;
            roundHeight *= dm.density;
        }
        maskPaint = new Paint();
        maskPaint.setColor(Color.WHITE);
        maskPaint.setAntiAlias(true);
        // DST_OUT clears destination pixels wherever the mask is drawn, so the corner areas become
        // transparent. Only the paint's full alpha matters, not its white colour.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }


    /**
     * The path runs from the left edge at roundHeight up to the corner, across to roundWidth, then
     * arcs from the oval's top point (-90°) counter-clockwise to its left point. What gets filled
     * is the sliver between the square corner and the curve.
     */
    public final void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, roundHeight);
        path.lineTo(0, 0);
        path.lineTo(roundWidth, 0);
        path.arcTo(new RectF(0, 0, roundWidth * 2, roundHeight * 2),
                -startAngle, -sweepAngle);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    public final void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getMeasuredHeight() - roundHeight);
        path.lineTo(0, getMeasuredHeight());
        path.lineTo(roundWidth, getMeasuredHeight());

        path.arcTo(new RectF(0, getMeasuredHeight() - roundHeight * 2,
                roundWidth * 2 + 0, getMeasuredHeight()), startAngle, sweepAngle);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * The arc starts at the oval's right point (0°) and sweeps clockwise to its bottom point,
     * closing the bottom-right sliver.
     */
    public final void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getMeasuredWidth() - roundWidth, getMeasuredHeight());
        path.lineTo(getMeasuredWidth(), getMeasuredHeight());
        path.lineTo(getMeasuredWidth(), getMeasuredHeight() - roundHeight);
        path.arcTo(
                new RectF(getMeasuredWidth() - roundWidth * 2, getMeasuredHeight()
                        - roundHeight * 2, getMeasuredWidth(), getMeasuredHeight()), 0, sweepAngle);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    public final void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getMeasuredWidth(), roundHeight);
        path.lineTo(getMeasuredWidth(), 0);
        path.lineTo(getMeasuredWidth() - roundWidth, 0);
        path.arcTo(new RectF(getMeasuredWidth() - roundWidth * 2, 0, getMeasuredWidth(), 0
                + roundHeight * 2), -startAngle, sweepAngle);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap;
        try {
            // createBitmap throws IllegalArgumentException for a zero width or height, such as
            // before measurement. That exception is caught here, and the view then draws nothing.
            bitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }  catch (OutOfMemoryError e) {
            e.printStackTrace();
            bitmap = null;
        }
        if (bitmap == null)
            return;
        Canvas createCanvas = new Canvas(bitmap);
        // The image is drawn into the private bitmap first, so the DST_OUT masks erase only the
        // image's pixels and not whatever already lies on the window canvas beneath the view.
        super.draw(createCanvas);
        drawTopLeftCorner(createCanvas);
        drawTopRightCorner(createCanvas);
        drawBottomLeftCorner(createCanvas);
        drawBottomRightCorner(createCanvas);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // A fresh bitmap is allocated on every draw and its pixel memory is released right after
        // being copied.
        bitmap.recycle();
    }
}
