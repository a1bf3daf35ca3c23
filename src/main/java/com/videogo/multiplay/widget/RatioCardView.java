/*
 * A CardView whose measuring is driven by a RatioLayoutDelegate. In onMeasure the delegate runs
 * first and computes new width and height specs, which are then passed to CardView. The delegate
 * can set the final size directly through setDelegateMeasuredDimension. setRatio forwards the
 * datum mode and the ratios to the delegate.
 */
package com.videogo.multiplay.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.videogo.widget.ratioview.RatioDatumMode;
import com.videogo.widget.ratioview.RatioLayoutDelegate;
import com.videogo.widget.ratioview.RatioMeasureDelegate;

public class RatioCardView extends CardView implements RatioMeasureDelegate {

    public final RatioLayoutDelegate ratioDelegate;

    /**
     * The delegate is used as given and may be null; in that case measuring is plain CardView and
     * setRatio does nothing.
     */
    public RatioCardView(@NonNull Context context, RatioLayoutDelegate delegate) {
        super(context);
        this.ratioDelegate = delegate;
    }

    public RatioCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ratioDelegate = RatioLayoutDelegate.obtain(this, attrs);
    }

    public RatioCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ratioDelegate = RatioLayoutDelegate.obtain(this, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The delegate's specs replace the incoming ones only after its onMeasure has run, so
        // CardView measures its children against the adjusted specs.
        if (ratioDelegate != null) {
            ratioDelegate.onMeasure(widthMeasureSpec, heightMeasureSpec);
            widthMeasureSpec = ratioDelegate.getWidthMeasureSpec();
            heightMeasureSpec = ratioDelegate.getHeightMeasureSpec();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setDelegateMeasuredDimension(int width, int height) {
        setMeasuredDimension(width, height);
    }

    @Override
    public void setRatio(RatioDatumMode datum, float widthRatio, float heightRatio) {
        if (ratioDelegate != null) {
            ratioDelegate.setRatio(datum, widthRatio, heightRatio);
        }
    }

}
