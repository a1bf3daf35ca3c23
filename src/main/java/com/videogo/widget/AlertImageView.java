package com.videogo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Map;

/**
 * ImageView for alarm pictures. The loader hands it the decoded pictures of an alarm by name; the
 * first one is shown, and null clears the view.
 */
@SuppressLint("AppCompatCustomView")
public class AlertImageView extends ImageView {

    public Map<String, Bitmap> imageBitmaps;

    public AlertImageView(Context context) {
        super(context);
    }

    public AlertImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlertImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageBitmaps(Map<String, Bitmap> bitmaps) {
        imageBitmaps = bitmaps;
        Bitmap shown = null;
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps.values()) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    shown = bitmap;
                    break;
                }
            }
        }
        setImageBitmap(shown);
    }
}
