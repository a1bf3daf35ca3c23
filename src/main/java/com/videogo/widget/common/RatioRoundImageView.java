/*
 * A RoundImageView sized through a RatioLayoutDelegate. onMeasure lets the delegate adjust the
 * width and height specs before the ImageView measures itself, and setRatio forwards new ratios to
 * the delegate. The context-only constructor creates no delegate, so that instance measures like a
 * plain RoundImageView and ignores setRatio.
 */
package com.videogo.widget.common;

import android.content.Context;
import android.util.AttributeSet;

import com.videogo.widget.ratioview.RatioDatumMode;
import com.videogo.widget.ratioview.RatioLayoutDelegate;
import com.videogo.widget.ratioview.RatioMeasureDelegate;

/**
 * des:带RatioLayoutDelegate的RoundImageView
 */
public class RatioRoundImageView extends RoundImageView implements RatioMeasureDelegate {

    public RatioLayoutDelegate ratioDelegate;

    public RatioRoundImageView(Context context) {
        super(context);
    }

    public RatioRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ratioDelegate = RatioLayoutDelegate.obtain(this, attrs);
    }

    public RatioRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ratioDelegate = RatioLayoutDelegate.obtain(this, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioDelegate != null) {
            // The delegate computes new specs here and the getters return them, so the specs must
            // be read after this call.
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
        if (ratioDelegate != null) {
            ratioDelegate.setRatio(datum, widthRatio, heightRatio);
        }
    }
}
