/*
 * A ViewPager whose swiping can be switched off with setScrollable; both constructors start it
 * enabled.
 */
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

    public CustomViewPager(Context context) {
        super(context);
        this.scrollable = true;
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scrollable = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled, the pager neither intercepts touches from its children nor consumes them,
        // so swipes cannot change pages while children still get their events; setCurrentItem is
        // not affected.
        if (!this.scrollable)
            return false;
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.scrollable)
            return false;
        return super.onTouchEvent(event);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

}
