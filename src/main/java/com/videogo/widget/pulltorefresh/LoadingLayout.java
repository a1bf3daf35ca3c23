package com.videogo.widget.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The view shown at a pulled edge of a pull-to-refresh view. The base view is sized by the
 * container to the largest pull; its content (set with setContentView) sits at the side facing the
 * refreshable view. Subclasses show the pull states.
 */
public abstract class LoadingLayout extends FrameLayout {

    public final boolean header;
    public final PullToRefreshBase.Orientation scrollDirection;
    public final FrameLayout innerLayout;

    /**
     * @param header true for the layout at the start edge, false for the one at the end edge
     */
    public LoadingLayout(Context context, boolean header, PullToRefreshBase.Orientation scrollDirection) {
        super(context);
        this.header = header;
        this.scrollDirection = scrollDirection;
        innerLayout = new FrameLayout(context);
        int gravity;
        FrameLayout.LayoutParams lp;
        if (scrollDirection == PullToRefreshBase.Orientation.HORIZONTAL) {
            gravity = header ? Gravity.RIGHT : Gravity.LEFT;
            lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity);
        } else {
            gravity = header ? Gravity.BOTTOM : Gravity.TOP;
            lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity);
        }
        addView(innerLayout, lp);
    }

    public void setContentView(int layoutResId) {
        innerLayout.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, innerLayout, true);
    }

    /**
     * Size of the content along the pull direction: how far the edge must be pulled to show it.
     */
    public int getContentSize(PullToRefreshBase.Orientation orientation) {
        return orientation == PullToRefreshBase.Orientation.HORIZONTAL ? innerLayout.getWidth() : innerLayout.getHeight();
    }

    public final void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = height;
            requestLayout();
        }
    }

    public final void setWidth(int width) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = width;
            requestLayout();
        }
    }

    public final void hideAllViews() {
        if (innerLayout.getVisibility() == View.VISIBLE) {
            innerLayout.setVisibility(View.INVISIBLE);
        }
    }

    public final void showInvisibleViews() {
        if (innerLayout.getVisibility() == View.INVISIBLE) {
            innerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called while the edge is dragged, with the last touch position.
     */
    public void onMove(float moveY, float lastY, float lastX, IPullToRefresh.Mode currentMode,
                       IPullToRefresh.State currentState) {
    }

    /**
     * Called when the finger leaves the screen after a drag.
     */
    public void onUpAction() {
    }

    /**
     * @param scaleOfLayout pulled distance divided by the content size
     */
    public abstract void onPull(float scaleOfLayout);

    public abstract void pullToRefresh();

    public abstract void releaseToRefresh();

    public abstract void refreshing();

    /**
     * Refreshing from this edge is turned off (e.g. nothing more to load).
     */
    public abstract void disableRefresh();

    public abstract void reset();
}
