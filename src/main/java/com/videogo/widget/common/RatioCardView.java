/*
 * A CardView whose measurement can be driven by a RatioLayoutDelegate. onMeasure lets the delegate
 * turn the incoming measure specs into new ones derived from the configured width and height
 * ratio, then measures the card with them. setRatio passes new ratios straight to the delegate.
 */
package com.videogo.widget.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.videogo.widget.ratioview.RatioDatumMode;
import com.videogo.widget.ratioview.RatioLayoutDelegate;
import com.videogo.widget.ratioview.RatioMeasureDelegate;

/**
 * des:RatioCardView
 */
public class RatioCardView extends CardView implements RatioMeasureDelegate {

    /**
     * Null when null is passed to the first constructor; the card then measures like a plain
     * CardView.
     */
    public final RatioLayoutDelegate ratioDelegate;

    public RatioCardView(@NonNull Context context, RatioLayoutDelegate ratioDelegate) {
        super(context);
        this.ratioDelegate = ratioDelegate;
    }

    public RatioCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.ratioDelegate = RatioLayoutDelegate.obtain(this, attrs);
    }

    public RatioCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ratioDelegate = RatioLayoutDelegate.obtain(this, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioDelegate != null) {
            // The delegate computes adjusted specs from the given ones and the getters read them
            // back, so these three calls must stay in this order.
            ratioDelegate.onMeasure(widthMeasureSpec, heightMeasureSpec);
            widthMeasureSpec = ratioDelegate.getWidthMeasureSpec();
            heightMeasureSpec = ratioDelegate.getHeightMeasureSpec();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /****************RatioMeasureDelegate*******************************/

    @Override
    public void setDelegateMeasuredDimension(int width, int height) {
        // Lets the delegate set this view's measured size, since setMeasuredDimension is protected
        // in View.
        setMeasuredDimension(width, height);
    }

    @Override
    public void setRatio(RatioDatumMode datum, float widthRatio, float heightRatio) {
        if (ratioDelegate != null) {
            // Without a delegate the new ratio is dropped.
            ratioDelegate.setRatio(datum, widthRatio, heightRatio);
        }
    }
}
