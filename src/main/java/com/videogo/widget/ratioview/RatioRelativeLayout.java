/*
 * RelativeLayout whose size follows a ratio set with setRatio: onMeasure hands its specs to a
 * RatioLayoutDelegate, which may set the measured size through setDelegateMeasuredDimension and
 * returns exact specs, and the layout then measures itself and its children with those.
 */
package com.videogo.widget.ratioview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout sized by a {@link RatioLayoutDelegate}.
 */
public class RatioRelativeLayout extends RelativeLayout implements RatioMeasureDelegate {

    public final RatioLayoutDelegate ratioDelegate;

    public RatioRelativeLayout(Context context) {
        super(context);
        // obtain passes only the view on and reads no attrs or style, so no ratio is set until
        // setRatio is called.
        ratioDelegate = RatioLayoutDelegate.obtain(this, null);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratioDelegate = RatioLayoutDelegate.obtain(this, attrs);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ratioDelegate = RatioLayoutDelegate.obtain(this, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ratioDelegate.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no ratio, or a zero side, the delegate returns the original specs, so the layout
        // measures as a plain RelativeLayout.
        super.onMeasure(ratioDelegate.getWidthMeasureSpec(), ratioDelegate.getHeightMeasureSpec());
    }

    @Override
    public void setDelegateMeasuredDimension(int width, int height) {
        setMeasuredDimension(width, height);
    }

    @Override
    public void setRatio(RatioDatumMode datum, float widthRatio, float heightRatio) {
        ratioDelegate.setRatio(datum, widthRatio, heightRatio);
    }
}
