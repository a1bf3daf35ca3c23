package com.videogo.widget.pulltorefresh;

import android.view.View;

/**
 * A view that can be pulled at its start and/or end edge to start a refresh.
 */
public interface IPullToRefresh<T extends View> {

    T getRefreshableView();

    Mode getMode();

    void setMode(Mode mode);

    State getState();

    boolean isRefreshing();

    void onRefreshComplete();

    void setOnRefreshListener(OnRefreshListener<T> listener);

    void setOnPullEventListener(OnPullEventListener<T> listener);

    /**
     * Which edges may be pulled.
     */
    enum Mode {
        /** Pull to refresh is off. */
        DISABLED,
        /** Only the start (top or left) edge may be pulled. */
        PULL_FROM_START,
        /** Only the end (bottom or right) edge may be pulled. */
        PULL_FROM_END,
        /** Both edges may be pulled. */
        BOTH,
        /** No pulling; a refresh can only be started from code and shows the footer. */
        MANUAL_REFRESH_ONLY;

        public boolean permitsPullToRefresh() {
            return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
        }

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    enum State {
        /** Not pulled and not refreshing. */
        RESET,
        /** A pull from the start has begun and the header starts to show. */
        SHOW_HEADER,
        /** Pulled, but not far enough to refresh on release. */
        PULL_TO_REFRESH,
        /** Pulled far enough: releasing starts a refresh. */
        RELEASE_TO_REFRESH,
        /** Refreshing after a pull. */
        REFRESHING,
        /** Refreshing, started from code. */
        MANUAL_REFRESHING,
        /** The content was flung past its edge and the loading layout shows as overscroll. */
        OVERSCROLLING
    }

    interface OnRefreshListener<V extends View> {
        /**
         * @param fromHeader true when the refresh comes from the start edge, false from the end
         */
        void onRefresh(PullToRefreshBase<V> refreshView, boolean fromHeader);
    }

    interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }
}
