package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 类说明：可禁止滑动的ViewPager
 */
public class CustomViewPager extends ViewPager {
    public boolean scrollable;

    public CustomViewPager(Context paramContext) {
        super(paramContext);
        this.scrollable = true;
    }

    public CustomViewPager(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.scrollable = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        // When scrolling is disabled, touches are neither intercepted nor consumed, so they reach
        // children and parents. Only touch handling is gated.
        if (!this.scrollable)
            return false;
        return super.onInterceptTouchEvent(paramMotionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if (!this.scrollable)
            return false;
        return super.onTouchEvent(paramMotionEvent);
    }

    /**
     * The constructors set this to true by default.
     */
    public void setScrollable(boolean paramBoolean) {
        this.scrollable = paramBoolean;
    }

}
