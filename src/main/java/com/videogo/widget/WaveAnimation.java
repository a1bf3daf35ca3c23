/*
 * A view that scrolls a wide sound-wave bitmap leftward inside a rectangle inset 6dp from each
 * edge. Each onDraw advances the bitmap 15 pixels and requests another draw, so it animates
 * continuously while it is being drawn. onMeasure caches the measured size that onDraw uses for
 * clipping and vertical centering.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.oblatix.library.view.R;

public class WaveAnimation extends View {
    public static final String TAG = WaveAnimation.class.getName();
    public Bitmap waveBitmap;
    public int viewHeight;
    public int viewWidth;

    public int bitmapHeight;
    public int bitmapWidth;
    public int offsetX;
    /**
     * 6dp converted to pixels, trimmed from every side of the drawing area.
     */
    public final int padding;

    public WaveAnimation(Context context) {
        this(context, null);
    }

    public WaveAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        waveBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_sound_wave_2x);
        bitmapHeight = waveBitmap.getHeight();
        bitmapWidth = waveBitmap.getWidth();
        offsetX = 0;
        padding = (int) (6 * getResources().getDisplayMetrics().density);
        Log.d(TAG,"bitmap:"+bitmapHeight + ","+ bitmapWidth);
    }

    @Override
    public void onDraw(final Canvas canvas) {

        super.onDraw(canvas);
        canvas.save();
        canvas.clipRect(padding, padding, viewWidth - padding, viewHeight - padding);
        // Shifting the bitmap left by offsetX scrolls it. It is centered vertically in the view.
        canvas.drawBitmap(waveBitmap, -offsetX, (viewHeight - waveBitmap.getHeight()) / 2, null);
        canvas.restore();
        int availableWidth = viewWidth - 2 * padding;
        offsetX += 15;
        // When the visible window would pass the bitmap's right edge, the offset jumps back. For
        // example, bitmapWidth 1000 and availableWidth 300 reset the offset past 700 to 500 - 300
        // = 200, so it cycles between 200 and 700.
        if(offsetX > bitmapWidth - availableWidth){
            offsetX = bitmapWidth / 2 - availableWidth;
        }
        invalidate();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Passes the same mode and size back to View.onMeasure, so default sizing applies. The
        // result is then cached for onDraw.
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, widthMode), MeasureSpec.makeMeasureSpec(heightSize, heightMode));
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        Log.d(TAG,getMeasuredWidth() + "," + getMeasuredHeight());
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


    }
}
