/*
 * Decides, for a pull-to-refresh container around an AbsListView, when a pull from the start or
 * the end may begin, by checking the adapter and the first or last attached child. It also manages
 * an optional empty view. That view is placed in the base class's wrapper FrameLayout over the
 * list and is also handed to the list, which shows or hides it as the adapter fills or empties.
 * PullToRefreshBase calls both readiness checks while deciding whether to take a drag.
 */
package com.videogo.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container for list-like views: a pull may start when the first item (or the
 * last one) is fully shown, and an empty view can be shown over the list.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    /**
     * Empty view now in the wrapper, kept so the next setEmptyView call can remove it first.
     */
    public View mEmptyView;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode) {
        super(context, mode);
    }

    /**
     * Shows the given view in place of the list while the adapter is empty.
     */
    public final void setEmptyView(View newEmptyView) {
        if (mEmptyView != null) {
            mRefreshableViewWrapper.removeView(mEmptyView);
        }
        if (newEmptyView != null) {
            // Made clickable so taps on the empty view are consumed there instead of reaching the
            // list beneath it.
            newEmptyView.setClickable(true);
            ViewParent parent = newEmptyView.getParent();
            // A view may have only one parent, so it is detached from its current one before it is
            // added to the wrapper.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(newEmptyView);
            }
            mRefreshableViewWrapper.addView(newEmptyView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        // InternalListView sends its own setEmptyView back to this method, so calling that here
        // would loop. setEmptyViewInternal reaches the list's original method instead.
        if (mRefreshableView instanceof EmptyViewMethodAccessor) {
            ((EmptyViewMethodAccessor) mRefreshableView).setEmptyViewInternal(newEmptyView);
        } else {
            mRefreshableView.setEmptyView(newEmptyView);
        }
        mEmptyView = newEmptyView;
    }

    @Override
    public boolean isReadyForPullStart() {
        Adapter adapter = mRefreshableView.getAdapter();
        // With no adapter or no items there is nothing to scroll, so a pull from either edge may
        // start at once.
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        if (mRefreshableView.getFirstVisiblePosition() <= 1) {
            View firstVisibleChild = mRefreshableView.getChildAt(0);
            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() >= mRefreshableView.getTop();
            }
        }
        return false;
    }

    @Override
    public boolean isReadyForPullEnd() {
        Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int lastItemPosition = mRefreshableView.getCount() - 1;
        int lastVisiblePosition = mRefreshableView.getLastVisiblePosition();
        if (lastVisiblePosition >= lastItemPosition - 1) {
            // getChildAt indexes only the attached children, so the adapter position is offset by
            // the first visible one: first 10 and last 14 give child 4.
            View lastVisibleChild = mRefreshableView.getChildAt(lastVisiblePosition - mRefreshableView.getFirstVisiblePosition());
            if (lastVisibleChild != null) {
                return lastVisibleChild.getBottom() <= mRefreshableView.getBottom();
            }
        }
        return false;
    }
}
