/*
 * A FrameLayout that measures itself through a RatioLayoutDelegate when a delegate exists and the
 * ratio is enabled. Constructors that receive attributes obtain the delegate from them. The
 * context-only constructor leaves it null, so that instance measures as a plain FrameLayout.
 * setRatio updates the delegate and also turns ratio measuring off when either ratio is zero.
 */
package com.videogo.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.widget.ratioview.RatioDatumMode;
import com.videogo.widget.ratioview.RatioLayoutDelegate;
import com.videogo.widget.ratioview.RatioMeasureDelegate;

/**
 * des:带RatioLayoutDelegate的FrameLayout
 */
public class RatioFrameLayout extends FrameLayout implements RatioMeasureDelegate {

    public RatioLayoutDelegate ratioDelegate;
    /**
     * Set by setRatio; while it is true, onMeasure bypasses the delegate.
     */
    public boolean ratioDisabled = false;

    public RatioFrameLayout(@NonNull Context context) {
        super(context);
    }

    public RatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.ratioDelegate = RatioLayoutDelegate.obtain(this, attrs);
    }

    public RatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ratioDelegate = RatioLayoutDelegate.obtain(this, attrs, defStyleAttr);
    }

    public RatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.ratioDelegate = RatioLayoutDelegate.obtain(this, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no delegate or a disabled ratio, the incoming specs pass unchanged to FrameLayout.
        if (ratioDelegate != null && !ratioDisabled) {
            ratioDelegate.onMeasure(widthMeasureSpec, heightMeasureSpec);
            widthMeasureSpec = ratioDelegate.getWidthMeasureSpec();
            heightMeasureSpec = ratioDelegate.getHeightMeasureSpec();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /****************RatioMeasureDelegate*******************************/

    @Override
    public void setDelegateMeasuredDimension(int width, int height) {
        // Gives the delegate access to the protected setMeasuredDimension.
        setMeasuredDimension(width, height);
    }

    @Override
    public void setRatio(RatioDatumMode datum, float widthRatio, float heightRatio) {
        // For example, setRatio(datum, 16, 0) disables ratio measuring, and a later
        // setRatio(datum, 16, 9) enables it again. The delegate still receives the zero ratio.
        if (heightRatio == 0 || widthRatio == 0) {
            ratioDisabled = true;
        } else {
            ratioDisabled = false;
        }
        if (ratioDelegate != null) {
            ratioDelegate.setRatio(datum, widthRatio, heightRatio);
        }
    }
}
