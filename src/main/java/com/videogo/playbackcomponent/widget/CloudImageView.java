package com.videogo.playbackcomponent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.videogo.util.LogUtil;

/**
 * An ImageView that catches any exception thrown while drawing and logs it, so that frame is
 * skipped instead of crashing the app. Otherwise it behaves like a plain ImageView.
 */
@SuppressLint("AppCompatCustomView")
public class CloudImageView extends ImageView {
    public static final String TAG = CloudImageView.class.getName();

    public CloudImageView(Context context) {
        this(context, null);
    }

    public CloudImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            // The message names a recycled bitmap as the cause, but every Exception is caught
            // here.
            LogUtil.d(TAG, "onDraw() Canvas: trying to use a recycled bitmap");
        }
    }
}
