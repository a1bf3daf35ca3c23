package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView whose size can be set from code (e.g. to fit the video's aspect ratio) instead of
 * following the video.
 */
public class AdaptiveVideoView extends VideoView {

    public int measureWidth = 0;
    public int measureHeight = 0;

    public AdaptiveVideoView(Context context) {
        super(context);
    }

    public AdaptiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fixes the measured size; 0 for either side returns to the VideoView's own measuring.
     */
    public void setMeasure(int width, int height) {
        measureWidth = width;
        measureHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measureWidth > 0 && measureHeight > 0) {
            setMeasuredDimension(measureWidth, measureHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
