/*
 * Serves as a vertical pull-to-refresh footer whose LoadingLayout hooks swap a hint text and a
 * loading indicator inflated from a layout. The Style chosen at construction affects only the
 * no-more state: NORMAL shows the no-more text in the hint, MORE also reveals a second hint, and
 * EMPTY_NO_MORE hides the hint. reset returns all three views to their initial visibility, undoing
 * whatever refreshing or disableRefresh changed.
 */
package com.videogo.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.library.view.R;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

public class ChildrenPullToRefreshFooter extends LoadingLayout {
	public LinearLayout loadingLayout;
	public TextView hintText;
	public TextView moreHintText;
	/**
	 * Set only by the constructor; the one-argument constructor uses NORMAL.
	 */
	public Style style = Style.NORMAL;

    public ChildrenPullToRefreshFooter(Context context) {
        this(context, Style.NORMAL);
    }

	public ChildrenPullToRefreshFooter(Context context, Style style) {
		super(context, false, PullToRefreshBase.Orientation.VERTICAL);
		setContentView(R.layout.children_pull_to_refresh_footer);
		loadingLayout = (LinearLayout) findViewById(R.id.footer_loading_layout);
		hintText = (TextView) findViewById(R.id.footer_hint);
        moreHintText = (TextView) findViewById(R.id.footer_hint_more);
        this.style = style;
	}
	
	@Override
	public void onPull(float scale) {
	}
	
	@Override
	public void releaseToRefresh() {
		hintText.setText(R.string.xlistview_footer_hint_ready);
	}
	
	@Override
	public void refreshing() {
		// The hint stays hidden while loading; only reset makes it visible again.
		hintText.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void disableRefresh() {
        if (Style.MORE == style) {
            moreHintText.setVisibility(View.VISIBLE);
        } else if (Style.EMPTY_NO_MORE == style) {
            hintText.setVisibility(View.GONE);
        }
		// The text is set in every style, even EMPTY_NO_MORE where the hint was just hidden, so
		// the no-more text is already in place if the hint is shown again.
		hintText.setText(R.string.xlistview_footer_no_more);
	}

	@Override
	public void pullToRefresh() {
		hintText.setText(R.string.xlistview_footer_hint_normal);
	}

	@Override
	public void reset() {
		hintText.setText(R.string.xlistview_footer_hint_normal);
		hintText.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
        // Also hides the MORE hint, which no other hook hides.
        moreHintText.setVisibility(View.GONE);
	}

    public enum Style {
        // 普通状态，只使用hint
        NORMAL,
        // 没有更多时额外显示more hint
        MORE,
        // 没有更多时隐藏hint
        EMPTY_NO_MORE
    }
}
