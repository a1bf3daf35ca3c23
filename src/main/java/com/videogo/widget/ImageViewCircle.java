/*
 * Draws the current image as an anti-aliased circle with an optional ring border, cropped the way
 * CENTER_CROP crops. Each image setter turns its input into a Bitmap stored in bitmap and calls
 * updateShader. updateShader wraps the bitmap in a clamped BitmapShader, sizes the image circle
 * and the border ring from the view bounds and border settings, and builds the shader matrix.
 * onDraw then paints two circles from that stored state. Setup waits, through isReady and
 * pendingSetup, until initialize runs at the end of each constructor, and it is redone on every
 * size change and on each border width or overlay change.
 */
package com.videogo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.oblatix.library.view.R;

/**
 * 圆型的ImageView
 */
@SuppressLint("AppCompatCustomView")
public class ImageViewCircle extends ImageView {
    public static final ScaleType DEFAULTSCALETYPE = ScaleType.CENTER_CROP;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * imageRect is the area the bitmap is fitted into: the whole view, or the view inset by
     * borderWidth on every side when the border does not overlay the image.
     */
    public final RectF imageRect = new RectF();
    public final RectF viewRect = new RectF();
    public final Matrix shaderMatrix = new Matrix();
    public final Paint imagePaint = new Paint();
    public final Paint borderPaint = new Paint();

    public int borderColor = Color.BLACK;
    public int borderWidth = 0;

    public Bitmap bitmap;
    public BitmapShader bitmapShader;
    public int bitmapWidth;
    public int bitmapHeight;

    public float borderRadius;
    public float circleRadius;

    public ColorFilter colorFilter;

    public boolean borderOverlay;
    public boolean pendingSetup;
    public boolean isReady;

    /**
     * Must run last in every constructor. Until it sets isReady, updateShader only records
     * pendingSetup. This covers image setters invoked from inside the superclass constructor, when
     * Java has not yet run this class's field initializers and the final paints, rects and matrix
     * are still null. super.setScaleType is used because this class's own setScaleType ignores
     * every call.
     */
    public final void initialize() {
        super.setScaleType(DEFAULTSCALETYPE);
        isReady = true;

        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }

    }

    public final void updateShader() {
        if (!isReady) {
            pendingSetup = true;
            return;
        }
        // With no bitmap, the previous shader and radii stay as they are; onDraw skips drawing
        // only when getDrawable returns null.
        if (bitmap == null) return;

        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(bitmapShader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewRect.set(0, 0, getWidth(), getHeight());
        // A stroke is centred on its radius, so subtracting borderWidth keeps the outer edge of
        // the ring inside the shorter side: a 100x100 view with borderWidth 10 gives borderRadius
        // 45, a ring reaching from 40 to 50 px out from the centre.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);

        imageRect.set(viewRect);
        // Without overlay, the same example insets to 80x80, so circleRadius is 40 and the image
        // ends where the ring starts; with overlay, circleRadius is 50 and the ring is painted
        // over the edge of the image.
        if (!borderOverlay) imageRect.inset(borderWidth, borderWidth);
        circleRadius = Math.min(imageRect.height() / 2, imageRect.width() / 2);

        // Needs bitmapWidth, bitmapHeight, imageRect and a non-null bitmapShader, all set just
        // above.
        updateShaderMatrix();
        invalidate();
    }

    /**
     * Scales the bitmap uniformly so it covers imageRect, then centres it, cropping the overflow
     * on one axis.
     */
    public final void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying instead of dividing. For a 200x100 bitmap in
        // a 100x100 rect, 200*100 > 100*100, so scale is 100/100 = 1 and dx is (100 - 200) * 0.5 =
        // -50: the bitmap fills the height and its middle 100 px show.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / (float) bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / (float) bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels by adding 0.5 before the int cast, then shifted by
        // the left and top of imageRect so the image lines up inside the border in the inset case.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + imageRect.left, (int) (dy + 0.5f) + imageRect.top);

        bitmapShader.setLocalMatrix(shaderMatrix);
    }

    public ImageViewCircle(Context context) {
        super(context);
        initialize();
    }

    public ImageViewCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageViewCircle, defStyle, 0);

        borderWidth = a.getDimensionPixelSize(R.styleable.ImageViewCircle_borderWidth, 0);
        borderColor = a.getColor(R.styleable.ImageViewCircle_borderColor, Color.BLACK);
        borderOverlay = a.getBoolean(R.styleable.ImageViewCircle_borderOverlay, false);

        a.recycle();
        initialize();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) return;

        this.borderWidth = borderWidth;
        updateShader();
    }

    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Only the paint colour changes here, so the shader and radii are not rebuilt, unlike in
     * setBorderWidth and setBorderOverlay.
     */
    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) return;

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public boolean isBorderOverlay() {
        return borderOverlay;
    }

    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) return;
        this.borderOverlay = borderOverlay;
        updateShader();
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULTSCALETYPE;
    }

    /**
     * Every call is ignored; getScaleType always reports CENTER_CROP, matching the crop that
     * updateShaderMatrix builds.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) return;
        // Both circles are centred using integer halves of the view size; the border ring is drawn
        // only when borderWidth is non-zero.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, imagePaint);
        if (borderWidth != 0) canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radii and the matrix depend on getWidth and getHeight, so they are rebuilt for the
        // new size.
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = createBitmapFromDrawable(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // The superclass resolves the resource into a drawable first, and getDrawable then returns
        // it for conversion.
        bitmap = createBitmapFromDrawable(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = createBitmapFromDrawable(getDrawable());
        updateShader();
    }

    /**
     * Returns a Bitmap for the drawable, or null. A BitmapDrawable yields its own bitmap. A
     * ColorDrawable is painted into a 2x2 bitmap, which the clamped shader stretches into a flat
     * colour. Any other drawable is rendered at its intrinsic size.
     */
    public final Bitmap createBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) return null;

        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable)
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            else
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Filters are compared by reference, so passing the same instance again does not redraw.
        if (cf == this.colorFilter) return;

        this.colorFilter = cf;
        imagePaint.setColorFilter(this.colorFilter);
        invalidate();
    }

    public void setBorderColorResource(int borderColorRes) {
        setBorderColor(getContext().getResources().getColor(borderColorRes));
    }

}
