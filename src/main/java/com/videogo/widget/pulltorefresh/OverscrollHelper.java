package com.videogo.widget.pulltorefresh;

/**
 * Turns an overscroll of the refreshable view (a fling past its edge) into a scroll of the
 * pull-to-refresh container, so the loading layout bounces into view; the container goes back to
 * rest once the content is inside its edges again or a touch takes over.
 */
public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
                                    boolean isTouchEvent) {
        overScrollBy(view, deltaX, scrollX, deltaY, scrollY, 0, 0, 1f, isTouchEvent);
    }

    /**
     * @param scrollRange    the content's scroll range along the pull direction
     * @param fuzzyThreshold how far past an edge still counts as at the edge
     * @param scaleFactor    how much the overscroll is scaled for the container
     */
    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
                                    int scrollRange, int fuzzyThreshold, float scaleFactor, boolean isTouchEvent) {
        int deltaValue, scrollValue, currentScrollValue;
        if (view.getPullToRefreshScrollDirection() == PullToRefreshBase.Orientation.HORIZONTAL) {
            deltaValue = deltaX;
            scrollValue = scrollX;
            currentScrollValue = view.getScrollX();
        } else {
            deltaValue = deltaY;
            scrollValue = scrollY;
            currentScrollValue = view.getScrollY();
        }
        if (!view.isPullToRefreshOverScrollEnabled() || view.isRefreshing()) {
            return;
        }
        IPullToRefresh.Mode mode = view.getMode();
        if (mode.permitsPullToRefresh() && !isTouchEvent && deltaValue != 0) {
            int newScrollValue = deltaValue + scrollValue;
            if (newScrollValue < -fuzzyThreshold) {
                if (mode.showHeaderLoadingLayout()) {
                    if (view.getState() == IPullToRefresh.State.RESET) {
                        view.setState(IPullToRefresh.State.OVERSCROLLING);
                    }
                    view.setHeaderScroll((int) (scaleFactor * (currentScrollValue + newScrollValue)));
                }
            } else if (newScrollValue > scrollRange + fuzzyThreshold) {
                if (mode.showFooterLoadingLayout()) {
                    if (view.getState() == IPullToRefresh.State.RESET) {
                        view.setState(IPullToRefresh.State.OVERSCROLLING);
                    }
                    view.setHeaderScroll((int) (scaleFactor * (currentScrollValue + newScrollValue - scrollRange)));
                }
            } else if (view.getState() == IPullToRefresh.State.OVERSCROLLING && (Math.abs(newScrollValue) <= fuzzyThreshold
                    || Math.abs(newScrollValue - scrollRange) <= fuzzyThreshold)) {
                view.setState(IPullToRefresh.State.RESET);
            }
        } else if (isTouchEvent && view.getState() == IPullToRefresh.State.OVERSCROLLING) {
            view.setState(IPullToRefresh.State.RESET);
        }
    }
}
