/*
 * Stacks exactly two children vertically: a header measured at most the layout's height, and a
 * body sized to the layout's height minus minHeaderHeight and placed right below the header. With
 * any other child count nothing is measured or placed, while the layout still takes its full size
 * from the measure specs.
 */
package com.videogo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblatix.library.view.R;

public class HeaderScrollLayout extends ViewGroup {

    public int minHeaderHeight;

    public HeaderScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderScrollLayout);
        // Taken from the attribute, defaulting to 44 passed through Utils.dp2px.
        minHeaderHeight =(int) a.getDimension(R.styleable.HeaderScrollLayout_minHeaderHeight, Utils.dp2px(context, 44.0F));
        a.recycle();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            if (getChildCount() == 2) {
                int headerHeight = getChildAt(0).getMeasuredHeight();
                getChildAt(0).layout(0, 0, r - l, headerHeight);
                // The body can reach past the bottom edge: height 800, minimum 44, header 200 puts
                // the body from 200 to 956.
                int otherHeight = getMeasuredHeight() - minHeaderHeight;
                getChildAt(1).layout(0, headerHeight, r - l, headerHeight + otherHeight);
            }
        } catch (Exception e) {
            // Errors during layout are printed and swallowed.
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (getChildCount() == 2) {
            getChildAt(0).measure(View.MeasureSpec.makeMeasureSpec(widthSpecSize, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(heightSpecSize, View.MeasureSpec.AT_MOST));
            getChildAt(1).measure(View.MeasureSpec.makeMeasureSpec(widthSpecSize, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(heightSpecSize - minHeaderHeight, View.MeasureSpec.EXACTLY));
        }
        // Uses the spec sizes whatever the spec mode.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
    }
}
