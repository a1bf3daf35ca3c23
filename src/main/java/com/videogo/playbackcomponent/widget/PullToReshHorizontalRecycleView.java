/*
 * Adapts a horizontally scrolling RecyclerView to the pull-to-refresh base. It checks the left and
 * right edges instead of top and bottom, and always reports a horizontal direction. On API 9 and
 * later it creates InternalRecyclerViewSDK9, so overscroll deltas also reach OverscrollHelper for
 * this wrapper. getHeaderHeight exposes the header layout's size along that horizontal direction.
 */
package com.videogo.playbackcomponent.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.OverscrollHelper;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

/**
 * Recycle view based implementation of PullToRefreshBase.
 */
public class PullToReshHorizontalRecycleView extends PullToRefreshBase<RecyclerView> {

    public PullToReshHorizontalRecycleView(Context context) {
        super(context);
        // Each constructor enables this, so the list can still be scrolled while a refresh is in
        // progress.
        setScrollingWhileRefreshingEnabled(true);
    }

    public PullToReshHorizontalRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollingWhileRefreshingEnabled(true);
    }

    public PullToReshHorizontalRecycleView(Context context, IPullToRefresh.Mode mode) {
        super(context, mode);
        setScrollingWhileRefreshingEnabled(true);
    }

    /**
     * With no adapter or no items, the list counts as at the start. Otherwise the first attached
     * child must be position 0 and its left edge must not lie left of the list's left edge.
     */
    public final boolean isAtTop() {
        boolean ret = true;
        RecyclerView.Adapter adapter = getRefreshableView().getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return ret;
        }
        View firstVisibleChild = getRefreshableView().getChildAt(0);
        if (firstVisibleChild != null && getFirstVisiblePosition() == 0) {
            ret = firstVisibleChild.getLeft() >= getRefreshableView().getLeft();
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Mirrors isAtTop on the right edge. An adapter that is missing or empty counts as at the end.
     * Otherwise the last attached child must hold the last adapter position, and its right edge
     * must not pass the list's right edge.
     */
    public final boolean isAtBottom() {
        boolean ret = true;
        RecyclerView.Adapter adapter = getRefreshableView().getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return ret;
        }
        int lastBag = adapter.getItemCount() - 1;
        int firstPos = getFirstVisiblePosition();
        // Assumes attached children hold consecutive positions. With 10 items, first position 6
        // and 4 children, lastPos is 9, which matches lastBag.
        int lastPos = firstPos + getRefreshableView().getLayoutManager().getChildCount() - 1;
        if (lastPos == lastBag) {
            View lastVisibleChild = getRefreshableView().getChildAt(lastPos - firstPos);
            if (lastVisibleChild != null) {
                ret = lastVisibleChild.getRight() <= getRefreshableView().getRight();
            } else {
                ret = false;
            }
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Adapter position of the first attached child, or -1 when none is attached.
     */
    public int getFirstVisiblePosition() {
        View c = getRefreshableView().getChildAt(0);
        if (c != null) {
            return getRefreshableView().getChildPosition(c);
        }
        return -1;
    }

    @Override
    public final RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView;
        // GINGERBREAD is API 9, the level where View.overScrollBy appeared, matching the
        // @TargetApi(9) on the inner class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            recyclerView = new InternalRecyclerViewSDK9(context, attrs);
        } else {
            // Plain list below API 9, which does not forward overscroll to OverscrollHelper.
            recyclerView = new RecyclerView(context, attrs);
        }
        return recyclerView;
    }

    @Override
    public boolean isReadyForPullStart() {
        return isAtTop();
    }

    @Override
    public boolean isReadyForPullEnd() {
        return isAtBottom();
    }

    @Override
    public final PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        // Fixed, whatever layout manager is set.
        return PullToRefreshBase.Orientation.HORIZONTAL;
    }

    @TargetApi(9)
    public final class InternalRecyclerViewSDK9 extends RecyclerView {

        public InternalRecyclerViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            // The normal overscroll runs first and its result is returned unchanged. The helper
            // call only adds the pull-to-refresh reaction.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            // Does all of the hard work...
            OverscrollHelper.overScrollBy(PullToReshHorizontalRecycleView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

            return returnValue;
        }

    }

    /**
     * Asks the header layout for its content size along the horizontal scroll direction.
     */
    public int getHeaderHeight() {
        return getHeaderLayout().getContentSize(getPullToRefreshScrollDirection());
    }
}
