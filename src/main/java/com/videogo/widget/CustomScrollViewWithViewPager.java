package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

public class CustomScrollViewWithViewPager extends HorizontalScrollView {

    public float downX = 0;
    public float downY = 0;

    public CustomScrollViewWithViewPager(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public CustomScrollViewWithViewPager(Context paramContext) {
        super(paramContext);
    }

    /**
     * Returns the nearest ViewPager ancestor, or null if there is none.
     */
    private ViewPager getViewPager() {
        ViewParent localViewParent = getParent();
        while (true) {
            if (localViewParent == null)
                return null;
            if ((localViewParent instanceof ViewPager))
                break;
            localViewParent = localViewParent.getParent();
        }
        return (ViewPager) localViewParent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        switch (paramMotionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = paramMotionEvent.getX();
                downY = paramMotionEvent.getY();
                return super.onTouchEvent(paramMotionEvent);
            case MotionEvent.ACTION_MOVE:
                // If either axis has moved less than 40 px, the gesture stays with this scroll
                // view; only when both axes exceed 40 px is the move handed to the ViewPager.
                if ((Math.abs(downX - paramMotionEvent.getX()) < 40) || (Math.abs(downY - paramMotionEvent.getY()) < 40))
                    return super.onTouchEvent(paramMotionEvent);
                // Without a ViewPager ancestor, large diagonal moves are not consumed.
                if (getViewPager() == null)
                    return false;
                return getViewPager().onTouchEvent(paramMotionEvent);
            case MotionEvent.ACTION_CANCEL:
                downY = 0;
                downX = 0;
            // ACTION_CANCEL falls through to here, so both actions reset the down point.
            case MotionEvent.ACTION_UP:
                downY = 0;
                downX = 0;
                return super.onTouchEvent(paramMotionEvent);
        }
        return super.onTouchEvent(paramMotionEvent);
    }

}
