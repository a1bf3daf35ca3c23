/*
 * A ViewPager that ignores swipes, touches and left/right D-pad keys, so pages change only through
 * code. When its height is not fixed, it sizes itself to the current page. WrapChildPagerAdapter
 * supplies the current page by recording each primary item as a View. With any other adapter there
 * is no current view, and the standard measuring is used.
 */
package com.videogo.playbackcomponent.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 高度随着item内容的布局高度变化的ViewPager
 */
public class WrapContentViewPager extends ViewPager {
    public WrapContentViewPager(@NonNull Context context) {
        super(context);
    }

    public WrapContentViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {   // 禁止滑动
        // Returning false here and in onTouchEvent means the pager never takes or handles touch
        // events, so children still receive them.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {          // 禁止点击防止中间变动
        return false;
    }

    private View getCurView() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof WrapChildPagerAdapter) {
            return ((WrapChildPagerAdapter) adapter).getCurView();
        } else {
            return null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {         // 禁止键盘
        return event.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT &&
                event.getKeyCode() != KeyEvent.KEYCODE_DPAD_RIGHT &&
                super.dispatchKeyEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height from the parent is used as given, and no child is measured here.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int mode = MeasureSpec.UNSPECIFIED;

        View curView = getCurView();
        final int childCount = getChildCount();
        int specHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            // Each child is measured with an unbounded height to get its natural size, but only
            // the current page's height is kept.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, mode));
            int childHeight = view.getMeasuredHeight();
            if (view == curView) {
                specHeight = childHeight;
            }
        }
        // When no child matches the current view, or its height is 0, the parent's spec is passed
        // on unchanged.
        if (specHeight != 0)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(specHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static abstract class WrapChildPagerAdapter extends PagerAdapter {
        public View curView;

        public View getCurView() {
            return curView;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            // The cast assumes instantiateItem returns the page View itself as the key object.
            this.curView = (View) object; // 设置当前各页面
        }
    }
}
