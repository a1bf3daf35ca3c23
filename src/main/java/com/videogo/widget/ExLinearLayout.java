/*
 * Reports height changes of the layout to one optional listener and ignores changes that affect
 * only the width. setOnSizeChangeListener stores the listener, and onSizeChanged reads it after
 * the framework has recorded the new size.
 */
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that reports changes of its height, e.g. when the soft keyboard resizes a window.
 */
public class ExLinearLayout extends LinearLayout {

    public interface OnSizeChangeListener {
        void onSizeChanged(int height, int oldHeight);
    }

    public OnSizeChangeListener onSizeChangeListener;

    public ExLinearLayout(Context context) {
        super(context);
    }

    public ExLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        onSizeChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A width-only change (h equal to oldh) is not passed on, and with no listener set nothing
        // happens.
        if (onSizeChangeListener != null && h != oldh) {
            onSizeChangeListener.onSizeChanged(h, oldh);
        }
    }
}
