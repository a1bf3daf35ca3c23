/*
 * A CardView whose measuring is steered by a RatioLayoutDelegate. Before CardView measures, the
 * delegate receives the incoming specs and supplies replacement ones, based on ratio settings from
 * layout attributes or from setRatio. The view hands itself to the delegate and exposes
 * setMeasuredDimension through RatioMeasureDelegate, so the delegate can report sizes back.
 */
package com.videogo.liveplay.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.videogo.widget.ratioview.RatioDatumMode;
import com.videogo.widget.ratioview.RatioLayoutDelegate;
import com.videogo.widget.ratioview.RatioMeasureDelegate;

public class RatioCardView extends CardView implements RatioMeasureDelegate {

    public final RatioLayoutDelegate layoutDelegate;

    /**
     * The delegate is used as given and may be null, in which case onMeasure passes specs through
     * unchanged and setRatio does nothing.
     */
    public RatioCardView(@NonNull Context context, RatioLayoutDelegate layoutDelegate) {
        super(context);
        this.layoutDelegate = layoutDelegate;
    }

    public RatioCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutDelegate = RatioLayoutDelegate.obtain(this, attrs);
    }

    public RatioCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutDelegate = RatioLayoutDelegate.obtain(this, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a delegate, the original specs reach CardView unchanged.
        if (this.layoutDelegate != null) {
            this.layoutDelegate.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The specs are read back only after the delegate's onMeasure has received the
            // incoming ones.
            widthMeasureSpec = this.layoutDelegate.getWidthMeasureSpec();
            heightMeasureSpec = this.layoutDelegate.getHeightMeasureSpec();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setDelegateMeasuredDimension(int width, int height) {
        // setMeasuredDimension is protected on View, so this public bridge is how the delegate
        // sets a size on the card.
        setMeasuredDimension(width, height);
    }

    @Override
    public void setRatio(RatioDatumMode ratioDatumMode, float horizontalRatio, float verticalRatio) {
        // Ignored when there is no delegate; this method does not request a new layout itself.
        if (this.layoutDelegate != null) {
            this.layoutDelegate.setRatio(ratioDatumMode, horizontalRatio, verticalRatio);
        }
    }

}
