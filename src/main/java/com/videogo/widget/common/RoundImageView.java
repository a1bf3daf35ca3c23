/*
 * An ImageView that clips its image to a rounded rectangle with a separate radius for each corner.
 * The constructor reads the radii from XML once, with a default of 10 pixels each. onLayout
 * records the size and bounds, and onDraw clips to a path built from them before the image is
 * drawn. A view of 20 pixels or less in either dimension is drawn without clipping.
 */
package com.videogo.widget.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.oblatix.library.view.R;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    public RectF bounds;

    public float viewHeight;

    public float viewWidth;

    /**
     * Width and height must both exceed this, in pixels, for the corners to be clipped.
     */
    public float clipThreshold = 20f;

    /**
     * Eight values, an x and a y radius for each corner, in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect expects.
     */
    public float[] cornerRadii;

    public Path clipPath;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //API 18 以下裁剪边角时关闭硬件加速
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        float topLeftRadius = ta.getDimension(R.styleable.RoundImageView_top_left_radius, 10);
        float topRightRadius = ta.getDimension(R.styleable.RoundImageView_top_right_radius, 10);
        float bottomLeftRadius = ta.getDimension(R.styleable.RoundImageView_bottom_left_radius, 10);
        float bottomRightRadius = ta.getDimension(R.styleable.RoundImageView_bottom_right_radius, 10);
        ta.recycle();

        clipPath = new Path();

        cornerRadii = new float[]{topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};

    }


    @Override
    public void onDraw(Canvas canvas) {
        // This check also keeps bounds from being used before the first layout, since both sizes
        // stay 0 until onLayout runs.
        if (viewWidth > clipThreshold && viewHeight > clipThreshold) {
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Rebuilt on each layout so the clip matches the current size.
        bounds = new RectF(0, 0, viewWidth, viewHeight);
    }


}
