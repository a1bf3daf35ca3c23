package com.videogo.widget.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * The platform Gallery with a hook that subclasses can override: trackMotionScroll is called with
 * the distance the children moved each time the gallery scrolled them (the platform's own method
 * of that name can't be overridden outside its package).
 */
@SuppressWarnings("deprecation")
public class Gallery extends android.widget.Gallery {

    public int trackedPosition = -1;
    public int trackedLeft;

    public Gallery(Context context) {
        super(context);
    }

    public Gallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Gallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Called after the children moved by deltaX pixels.
     */
    public void trackMotionScroll(int deltaX) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int first = getFirstVisiblePosition();
        int index = trackedPosition - first;
        if (trackedPosition >= 0 && index >= 0 && index < getChildCount()) {
            int deltaX = getChildAt(index).getLeft() - trackedLeft;
            if (deltaX != 0) {
                trackMotionScroll(deltaX);
            }
        }
        View firstChild = getChildAt(0);
        trackedPosition = firstChild == null ? -1 : first;
        trackedLeft = firstChild == null ? 0 : firstChild.getLeft();
        super.dispatchDraw(canvas);
    }
}
