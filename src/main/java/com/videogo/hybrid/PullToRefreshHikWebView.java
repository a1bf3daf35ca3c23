/*
 * Wraps a HikWebView in the pull-to-refresh container so the page can be pulled vertically at its
 * top or bottom edge. The container asks isReadyForPullStart and isReadyForPullEnd whether the web
 * view sits at an edge. The web view's own state is saved and restored along with the container's.
 * On API 9 and above, the created view is a subclass that reports each over-scroll to
 * OverscrollHelper together with its scroll range.
 */
package com.videogo.hybrid;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;

import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.OverscrollHelper;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

public class PullToRefreshHikWebView extends PullToRefreshBase<HikWebView> {

    private final static Orientation DEFAULT_ORIENTATION = Orientation.VERTICAL;

    /**
     * Constructor used when instantiating View from Java code.
     */
    public PullToRefreshHikWebView(Context context) {
        super(context);
    }

    /**
     * Constructor used when instantiating View from XML/Java code
     */
    public PullToRefreshHikWebView(Context context, IPullToRefresh.Mode mode) {
        super(context, mode);
    }

    /**
     * Constructor used when instantiating View from XML code
     */
    public PullToRefreshHikWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return DEFAULT_ORIENTATION;
    }

    @Override
    public boolean isReadyForPullEnd() {
        // Content height is in page units, so it is scaled to screen pixels. For example, height
        // 1000 at scale 2.0 gives 2000, and with a view 800 high the end counts as reached once
        // scrollY is 1200 or more.
        float webViewScaledContentHeight = (float) Math.floor((getRefreshableView().getContentHeight()) * getRefreshableView().getScale());
        return (getRefreshableView().getScrollY() >= webViewScaledContentHeight - getRefreshableView().getHeight());
    }

    @Override
    public boolean isReadyForPullStart() {
        // Pulling from the top is allowed only when the page is not scrolled at all.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    public void onPtrRestoreInstanceState(Bundle savedInstanceState) {
        super.onPtrRestoreInstanceState(savedInstanceState);
        // After the base class restores its state, the web view restores its own back/forward
        // state from the same bundle.
        getRefreshableView().restoreState(savedInstanceState);
    }

    @Override
    public void onPtrSaveInstanceState(Bundle saveState) {
        super.onPtrSaveInstanceState(saveState);
        getRefreshableView().saveState(saveState);
    }

    @Override
    public HikWebView createRefreshableView(Context context, AttributeSet attrs) {
        HikWebView webView;
        // Older platforms get a plain HikWebView, which has no over-scroll forwarding to the
        // container.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            webView = new InternalHikWebViewSDK9(context, attrs);
        } else {
            webView = new HikWebView(context, attrs);
        }

        return webView;
    }

    /**
     * WebView for API 9+ that forwards over-scroll events to {@link OverscrollHelper}.
     */
    @TargetApi(9)
    public final class InternalHikWebViewSDK9 extends HikWebView {

        public InternalHikWebViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                    int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);

            // This runs after the normal scroll handling. It passes the container, both deltas and
            // positions, and the range from getScrollRange, while the returned value stays the one
            // from super.
            OverscrollHelper.overScrollBy(PullToRefreshHikWebView.this, deltaX, scrollX, deltaY, scrollY, getScrollRange(),
                    2, 1.5F, isTouchEvent);

            return returnValue;
        }

        public final int getScrollRange() {
            // Scaled content height minus the visible height inside the padding, floored at 0. For
            // example, 2000 - (800 - 0 - 0) = 1200, while content shorter than the view gives 0.
            return (int) Math.max(0, (float) Math.floor((getRefreshableView().getContentHeight()) * getRefreshableView().getScale()) - (this.getHeight() - this.getPaddingBottom() - this.getPaddingTop()));
        }
    }

}
