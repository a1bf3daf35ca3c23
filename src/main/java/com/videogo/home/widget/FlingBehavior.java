/*
 * AppBarLayout behavior that stops nested scrolls from moving the app bar while a fling is
 * running, then snaps the bar fully open or closed once scrolling stops and posts the result on
 * EventBus. onOffsetChanged records how far the bar has collapsed; onInterceptTouchEvent marks a
 * touch that starts during a fling; the nested scroll methods skip the default handling while that
 * mark is set. onStopNestedScroll settles at once for an idle RecyclerView, or for an
 * ObservableScrollView posts ExpandedRunnable, which rechecks every 300 ms until the finger is up.
 */
package com.videogo.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.videogo.home.event.AppBarExpandedEvent;

import org.greenrobot.eventbus.EventBus;

public class FlingBehavior extends AppBarLayout.Behavior implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Set by a non-touch (fling) nested pre-scroll and cleared in onStopNestedScroll.
     */
    public boolean flinging;

    /**
     * True for a touch that began while flinging; the nested scroll methods do not move the bar
     * while it is set.
     */
    public boolean intercepted;

    /**
     * Collapsed distance in pixels, from 0 when fully expanded up to the total scroll range.
     */
    public int offset;

    /**
     * Before a new runnable is posted the previous one is removed, so at most one check waits on
     * the target.
     */
    public Runnable pendingRunnable;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is zero or negative as the bar collapses, so it is negated.
        offset = -verticalOffset;
    }

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        intercepted = false;
        if (flinging) {
            intercepted = true;
        }
        // Registering here ensures offset is being tracked before settleAppBar reads it.
        child.addOnOffsetChangedListener(this);
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // TYPE_NON_TOUCH marks scrolling driven by a fling rather than a finger.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            flinging = true;
        }
        if (!intercepted) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (!intercepted) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);

        // An idle RecyclerView has no motion left, so the bar settles now; a RecyclerView still
        // moving is left as is.
        if ((target instanceof RecyclerView) && ((RecyclerView)target).getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            settleAppBar(abl);
        } else if (target instanceof ObservableScrollView){
            target.removeCallbacks(pendingRunnable);
            pendingRunnable = new ExpandedRunnable(abl, target);
            // The 300 ms delay gives the scroll view time to come to rest before a decision is
            // made.
            target.postDelayed(pendingRunnable, 300);
        }

        flinging = false;
        intercepted = false;
    }

    public class ExpandedRunnable implements Runnable {

        public AppBarLayout appBarLayout;

        public View targetView;

        public ExpandedRunnable(AppBarLayout abl, View target) {
            this.appBarLayout = abl;
            this.targetView = target;
        }

        @Override
        public void run() {
            // Does nothing if a new fling or intercepted touch has started, or if the view is
            // still scrolling; no further check is queued in those cases.
            if (!flinging && !intercepted && targetView instanceof ObservableScrollView) {
                ObservableScrollView scrollView = (ObservableScrollView) targetView;
                if (scrollView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    // While the finger is still down, the check is queued again for another 300
                    // ms.
                    if (scrollView.getMotionEventAction() == MotionEvent.ACTION_UP || scrollView.getMotionEventAction() == MotionEvent.ACTION_CANCEL) {
                        settleAppBar(appBarLayout);
                    } else {
                        Log.d("TestBehavior", "postDelayed expandedRunnable");
                        targetView.removeCallbacks(pendingRunnable);
                        pendingRunnable = new ExpandedRunnable(appBarLayout, targetView);
                        targetView.postDelayed(pendingRunnable, 300);
                    }

                }
            }
        }
    }

    public final void settleAppBar(AppBarLayout abl) {
        float totalScrollY = abl.getTotalScrollRange();
        // Example: range 200 and offset 120 give 0.6, so the bar collapses; offset 80 gives 0.4,
        // so it expands. A range of 0 gives NaN or infinity, which fails the test and collapses
        // the bar.
        float percent = (float) offset / totalScrollY;

        boolean expanded =  percent < 0.5f;
        abl.setExpanded(expanded, true);

        // Subscribers learn the chosen state when the animation starts, not when it ends.
        EventBus.getDefault().post(new AppBarExpandedEvent(expanded));
    }
}
