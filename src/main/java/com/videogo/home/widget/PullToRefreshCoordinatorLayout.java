/*
 * Wraps a HomePageCoordinatorLayout in the pull-to-refresh framework so the home page refreshes
 * when pulled down from its top. Only vertical pulls from the start are allowed; the end is never
 * ready. The wrapped layout is created in createRefreshableView and kept in coordinatorLayout for
 * the readiness check and for getHomePageCoordinatorLayout.
 */
package com.videogo.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.videogo.util.CommonUtils;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

/**
 * @Description: 可下拉刷新的CoordinatorLayout
 */
public class PullToRefreshCoordinatorLayout extends PullToRefreshBase<HomePageCoordinatorLayout> {

    public HomePageCoordinatorLayout coordinatorLayout;

    public PullToRefreshCoordinatorLayout(Context context) {
        super(context);
    }

    public PullToRefreshCoordinatorLayout(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public PullToRefreshCoordinatorLayout(Context context, IPullToRefresh.Mode mode) {
        super(context,mode);
    }

    @Override
    public boolean isReadyForPullEnd() {

        return false;
    }

    @Override
    public boolean isReadyForPullStart() {

        // Pulling starts only when the layout is unscrolled and its vertical offset has collapsed
        // by no more than 50dp. At density 3 that limit is -150px, so an offset of -100 is ready
        // and -200 is not. Before the layout exists this returns false.
        return coordinatorLayout != null && coordinatorLayout.getScrollY() == 0 &&
                coordinatorLayout.getmVerticalOffset() >= -CommonUtils.dip2px(getContext(),50);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public HomePageCoordinatorLayout createRefreshableView(Context context, AttributeSet attrs) {
        // Keeping this reference is what lets isReadyForPullStart inspect the layout.
        coordinatorLayout = new HomePageCoordinatorLayout(context);
        return coordinatorLayout;
    }

    public HomePageCoordinatorLayout getHomePageCoordinatorLayout() {
        return coordinatorLayout;
    }
}
