/*
 * Supplies a vertical ListView as the refreshable view of the adapter-view pull-to-refresh
 * container. Its inner ListView sends empty-view requests to the container and passes over-scrolls
 * to OverscrollHelper.
 */
package com.videogo.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Pull-to-refresh ListView.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        // Vertical, so pulls follow the finger's y coordinate.
        return Orientation.VERTICAL;
    }

    @Override
    public ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Created from the container's constructor, so the list gets the same attributes as the
        // container.
        ListView listView = new InternalListView(context, attrs);
        // The standard list id, so code that looks up android.R.id.list finds this view.
        listView.setId(android.R.id.list);
        return listView;
    }

    /**
     * List whose setEmptyView goes through the container, so the empty view lives in the wrapper.
     */
    public class InternalListView extends ListView implements EmptyViewMethodAccessor {

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            // Sends the call to the container, which later calls setEmptyViewInternal; calling
            // super here would skip the wrapper.
            PullToRefreshListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            // ListView's own method, reached only through setEmptyViewInternal so the call does
            // not loop back to the container.
            super.setEmptyView(emptyView);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                       int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            // The list handles the over-scroll first. OverscrollHelper then gets the deltas and
            // positions, and the list's result is returned unchanged.
            boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
            OverscrollHelper.overScrollBy(PullToRefreshListView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
            return returnValue;
        }
    }
}
