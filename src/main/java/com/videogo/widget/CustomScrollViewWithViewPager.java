/*
 * A horizontal scroll view that hands a drag over to the nearest ViewPager ancestor once the
 * finger has moved at least 40 px both horizontally and vertically from where it went down.
 * Smaller moves scroll this view as usual. The down point is cleared when the gesture ends or is
 * cancelled.
 */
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

    public CustomScrollViewWithViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollViewWithViewPager(Context context) {
        super(context);
    }

    /**
     * Walks up the parent chain and returns the first ViewPager, or null when none is found before
     * the root.
     */
    private ViewPager getViewPager() {
        ViewParent parent = getParent();
        while (true) {
            if (parent == null)
                return null;
            if ((parent instanceof ViewPager))
                break;
            parent = parent.getParent();
        }
        return (ViewPager) parent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                // Because the test uses OR, this view keeps the move whenever either axis has
                // moved less than 40 px; a 100 px horizontal drag with 10 px of vertical drift
                // stays here.
                if ((Math.abs(downX - event.getX()) < 40) || (Math.abs(downY - event.getY()) < 40))
                    return super.onTouchEvent(event);
                // Without a ViewPager ancestor the move is not consumed at all.
                if (getViewPager() == null)
                    return false;
                return getViewPager().onTouchEvent(event);
            // Falls through into the UP case, which clears the same fields and passes the event to
            // the scroll view.
            case MotionEvent.ACTION_CANCEL:
                downY = 0;
                downX = 0;
            case MotionEvent.ACTION_UP:
                downY = 0;
                downX = 0;
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

}
