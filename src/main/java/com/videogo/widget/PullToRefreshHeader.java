/*
 * Builds a centred row with a small spinner and a grey hint text inside the inherited innerLayout,
 * then drives that row from the LoadingLayout state callbacks. The text changes for
 * pull-to-refresh, release-to-refresh and refreshing. The spinner shows only while refreshing, and
 * reset hides it again; the constructor also calls reset, so a new header starts in the idle look.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

/**
 * The standard pull-down header: a hint that follows the pull states and a spinner while
 * refreshing.
 */
public class PullToRefreshHeader extends LoadingLayout {

    public final ProgressBar progressBar;
    public final TextView hintText;

    public PullToRefreshHeader(Context context) {
        super(context, true, PullToRefreshBase.Orientation.VERTICAL);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        int padding = Utils.dp2px(context, 15);
        content.setPadding(0, padding, 0, padding);

        // The spinner is 20dp square, converted by Utils.dp2px; at density 2 that is 20 * 2 + 0.5
        // = 40.5, truncated to 40px.
        int size = Utils.dp2px(context, 20);
        progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        hintText = new TextView(context);
        hintText.setTextColor(Color.GRAY);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = Utils.dp2px(context, 8);
        content.addView(hintText, lp);

        innerLayout.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        reset();
    }

    /**
     * Pull distance is not shown; the header only changes at state switches.
     */
    @Override
    public void onPull(float scaleOfLayout) {
    }

    @Override
    public void pullToRefresh() {
        hintText.setText("下拉刷新");
    }

    @Override
    public void releaseToRefresh() {
        hintText.setText("松开刷新");
    }

    @Override
    public void refreshing() {
        hintText.setText("正在刷新");
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableRefresh() {
    }

    @Override
    public void reset() {
        hintText.setText("下拉刷新");
        progressBar.setVisibility(View.GONE);
    }
}
