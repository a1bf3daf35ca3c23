/*
 * Adapts a YsZoomRecyclerView to the pull-to-refresh base. It tells the base when the list sits at
 * its first or last item, and which way it scrolls according to the layout manager. The base asks
 * isReadyForPullStart and isReadyForPullEnd, which use isAtTop and isAtBottom. Those two rely on
 * getFirstVisiblePosition and the attached children.
 */
package com.videogo.playbackcomponent.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.OverscrollHelper;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

/**
 * Recycle view based implementation of PullToRefreshBase.
 */
public class PullToRefreshZoomRecycleView extends PullToRefreshBase<YsZoomRecyclerView> {

    public PullToRefreshZoomRecycleView(Context context) {
        super(context);
        // Each constructor enables this, so the list can still be scrolled while a refresh is in
        // progress.
        setScrollingWhileRefreshingEnabled(true);
    }

    public PullToRefreshZoomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollingWhileRefreshingEnabled(true);
    }

    public PullToRefreshZoomRecycleView(Context context, IPullToRefresh.Mode mode) {
        super(context, mode);
        setScrollingWhileRefreshingEnabled(true);
    }

    /**
     * An adapter that is missing or empty counts as at the top. Otherwise the first attached child
     * must be adapter position 0, and its top must be at or below the RecyclerView's own top. For
     * example, a child top of 0 against a list top of 0 is true, while a child scrolled to -15 is
     * false.
     */
    public final boolean isAtTop() {
        boolean ret = true;
        RecyclerView.Adapter adapter = getRefreshableView().getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return ret;
        }
        View firstVisibleChild = getRefreshableView().getChildAt(0);
        if (firstVisibleChild != null && getFirstVisiblePosition() == 0) {
            ret = firstVisibleChild.getTop() >= getRefreshableView().getTop();
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * An adapter that is missing or empty counts as at the bottom. Otherwise the last attached
     * child must hold the adapter's last position, and its bottom must not pass the RecyclerView's
     * bottom.
     */
    public final boolean isAtBottom() {
        boolean ret = true;
        RecyclerView.Adapter adapter = getRefreshableView().getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return ret;
        }
        int lastBag = adapter.getItemCount() - 1;
        int firstPos = getFirstVisiblePosition();
        // Assumes the attached children hold consecutive adapter positions. With 20 items, first
        // position 14 and 6 children, lastPos is 19, equal to lastBag. The child at index 5 is
        // then checked.
        int lastPos = firstPos + getRefreshableView().getLayoutManager().getChildCount() - 1;
        if (lastPos == lastBag) {
            View lastVisibleChild = getRefreshableView().getChildAt(lastPos - firstPos);
            if (lastVisibleChild != null) {
                ret = lastVisibleChild.getBottom() <= getRefreshableView().getBottom();
            } else {
                ret = false;
            }
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Adapter position of the first attached child, or -1 when no child is attached.
     */
    public int getFirstVisiblePosition() {
        View c = getRefreshableView().getChildAt(0);
        if (c != null) {
            return getRefreshableView().getChildPosition(c);
        }
        return -1;
    }

    @Override
    public final YsZoomRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        YsZoomRecyclerView recyclerView = new YsZoomRecyclerView(context, attrs);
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

    /**
     * Falls back to VERTICAL when there is no list, no layout manager, or an unrecognised one.
     * GridLayoutManager extends LinearLayoutManager, so the first two branches read the
     * orientation the same way. StaggeredGridLayoutManager's HORIZONTAL is also
     * RecyclerView.HORIZONTAL, so comparing it against LinearLayoutManager.HORIZONTAL works.
     */
    @Override
    public final PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        PullToRefreshBase.Orientation orientation = PullToRefreshBase.Orientation.VERTICAL;
        RecyclerView recyclerView = getRefreshableView();
        if (null == recyclerView) {
            return orientation;
        }
        RecyclerView.LayoutManager linearLayoutManager = recyclerView.getLayoutManager();
        if (linearLayoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) linearLayoutManager;
            orientation = gridLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL ? PullToRefreshBase.Orientation.HORIZONTAL : PullToRefreshBase.Orientation.VERTICAL;
        } else if (linearLayoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) linearLayoutManager;
            orientation = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL ? PullToRefreshBase.Orientation.HORIZONTAL : PullToRefreshBase.Orientation.VERTICAL;
        } else if (linearLayoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) linearLayoutManager;
            orientation = staggeredGridLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL ? PullToRefreshBase.Orientation.HORIZONTAL : PullToRefreshBase.Orientation.VERTICAL;
        }
        return orientation;
    }

    /**
     * A RecyclerView that performs the normal overscroll and then passes the deltas and scroll
     * offsets to OverscrollHelper for this wrapper. It returns the superclass's result unchanged.
     */
    @TargetApi(9)
    public final class InternalRecyclerViewSDK9 extends RecyclerView {

        public InternalRecyclerViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            // Does all of the hard work...
            OverscrollHelper.overScrollBy(PullToRefreshZoomRecycleView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

            return returnValue;
        }

    }
}
