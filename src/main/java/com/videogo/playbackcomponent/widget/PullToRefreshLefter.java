/*
 * Supplies a horizontal loading layout to the pull-to-refresh framework using the
 * pull_to_refresh_lefter layout. Its state callbacks have empty bodies, so it shows the same
 * static content in every pull state.
 */
package com.videogo.playbackcomponent.widget;

import android.content.Context;

import com.videogo.back.R;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

public class PullToRefreshLefter extends LoadingLayout {

	public PullToRefreshLefter(Context context) {
		this(context, Style.NORMAL);
	}

	public PullToRefreshLefter(Context context, Style type) {
		super(context, true, PullToRefreshBase.Orientation.HORIZONTAL);
		Style defaultStyle = Style.NORMAL;
        
        // This inflated layout is the only visual the class provides; the Style argument does not
        // change it.
        setContentView(R.layout.pull_to_refresh_lefter);
	}
	
	public void setLastRefreshTime(CharSequence lastRefreshTime) {
	}
	
	public enum Style {
		NORMAL,
		
		NO_TIME,
		
		MORE,
		
		SHOW_REFRESH,
	}

	@Override
	public void onPull(float scaleOfLayout) {
	}

	@Override
	public void pullToRefresh() {
	}

	@Override
	public void refreshing() {
	}

	@Override
	public void releaseToRefresh() {
	}

	@Override
	public void reset() {
		
	}

	@Override
	public void disableRefresh() {
	}

	/**
	 * Only defers to the superclass.
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}
}
