package com.videogo.playbackcomponent.widget;

import android.content.Context;

import com.videogo.back.R;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

/**
 * Every pull callback below is empty, so the header shows only its static layout and never changes
 * with pull state.
 */
public class ZoomRecyclerRefreshHeader extends LoadingLayout {

    public static enum Style
    {
        NORMAL, NO_TIME, MORE, SHOW_REFRESH;
    }

    public ZoomRecyclerRefreshHeader(Context context)
    {
        // With no style given, the header starts as NORMAL.
        this(context, Style.NORMAL);
    }

    /**
     * 根据风格进行初始化
     *
     * @param context
     * @param style
     */
    public ZoomRecyclerRefreshHeader(Context context, Style style)
    {
        // Vertical pull layout from the base class, with its content replaced by
        // zoomrecycler_refresh_header.
        super(context, true, PullToRefreshBase.Orientation.VERTICAL);
        setContentView(R.layout.zoomrecycler_refresh_header);
    }

    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
    }

    /**
     * Callback when the Layout has been Pulled
     *
     * @param scaleOfLayout - value representing the scale of the Layout
     */
    @Override
    public void onPull(float scaleOfLayout) {
    }

    /**
     * Callback when the Layout is refreshing
     */
    @Override
    public void refreshing() {
    }

    /**
     * Callback when Pulled to Refresh is triggered
     */
    @Override
    public void pullToRefresh() {

    }

    /**
     * Callback when Released to Refresh is triggered
     */
    @Override
    public void releaseToRefresh() {
    }

    /**
     * Callback when refreshing is disabled
     */
    @Override
    public void disableRefresh() {
    }

    /**
     * Callback when Pull to Refresh is Reset
     */
    @Override
    public void reset() {
    }
}
