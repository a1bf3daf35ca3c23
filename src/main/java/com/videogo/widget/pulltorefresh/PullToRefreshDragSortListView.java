/*
 * Puts a DragSortListView inside the pull-to-refresh base. When list extras are enabled, it adds a
 * second pair of loading layouts inside the list: the header one in a frame added as a list
 * header, and the footer one in footerContainer, which InternalListView attaches on its first
 * setAdapter. onRefreshing hides the base class's loading layout and shows the in-list one, so the
 * indicator scrolls with the rows; onReset reverses the swap and then hands over to the base.
 * listViewExtrasEnabled comes from XML in handleStyledAttributes and must be true before
 * setLoadingLayoutCreator runs, or no in-list layouts are created. resetToTop, set by
 * onRefreshComplete(boolean), picks which base onReset overload finishes the reset.
 */
package com.videogo.widget.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.oblatix.library.view.R;
import com.videogo.widget.sort.DragSortListView;

/**
 * 下拉刷新，支持拖动排序
 */
public class PullToRefreshDragSortListView extends PullToRefreshAdapterViewBase<DragSortListView> {

    public LoadingLayout headerLayout;
    public LoadingLayout footerLayout;

    public boolean listViewExtrasEnabled;
    public FrameLayout footerContainer;

    public PullToRefreshDragSortListView(Context context) {
        super(context);
    }

    public PullToRefreshDragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshDragSortListView(Context context, IPullToRefresh.Mode mode) {
        super(context, mode);
    }

    /**
     * Adds the in-list layouts to the base proxy for the ends the current mode shows, so one proxy
     * reaches both the base and the in-list layouts.
     */
    @Override
    public LoadingLayoutProxy createLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = super.createLoadingLayoutProxy(includeStart, includeEnd);

        if (listViewExtrasEnabled) {
            final IPullToRefresh.Mode mode = getMode();

            if (includeStart && mode.showHeaderLoadingLayout()) {
                proxy.addLayout(headerLayout);
            }
            if (includeEnd && mode.showFooterLoadingLayout()) {
                proxy.addLayout(footerLayout);
            }
        }

        return proxy;
    }

    @Override
    public DragSortListView createRefreshableView(Context context, AttributeSet attrs) {
        DragSortListView lv = createListView(context, attrs);

        lv.setId(android.R.id.list);
        return lv;
    }

    public DragSortListView createListView(Context context, AttributeSet attrs) {
        // From API 9 the subclass that forwards overscroll to OverscrollHelper is used; below
        // that, the plain InternalListView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return new InternalListViewSDK9(context, attrs);
        }

        return new InternalListView(context, attrs);
    }

    @Override
    public final PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    @Override
    public void handleStyledAttributes(TypedArray a) {
        super.handleStyledAttributes(a);
        // Extras default to on. Scrolling while refreshing is then forced on only when the XML
        // leaves that attribute unset, so an explicit value wins.
        listViewExtrasEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrListViewExtrasEnabled, true);
        if (listViewExtrasEnabled) {
            if (!a.hasValue(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled)) {
                // Set it to true, as long as the user hasn't defined it
                setScrollingWhileRefreshingEnabled(true);
            }
        }
    }

    // 是否回到顶部
    public boolean resetToTop = false;

    // 刷新 listview complete
    public void onRefreshComplete(boolean resetToTop) {
        // The flag outlives this call: onReset reads it, and so does every later onReset until it
        // is changed again.
        this.resetToTop = resetToTop;
        super.onRefreshComplete();
    }

    @Override
    public void onRefreshing(final boolean doScroll) {
        /**
         * If we're not showing the Refreshing view, or the list is empty, the
         * the header/footer views won't show so we use the normal method.
         */
        ListAdapter adapter = mRefreshableView.getAdapter();
        // Falls back to the base behaviour when the in-list layouts would not be visible: extras
        // off, the refreshing view hidden, or no rows to scroll to.
        if (!listViewExtrasEnabled || !getShowViewWhileRefreshing() || null == adapter || adapter.isEmpty()) {
            super.onRefreshing(doScroll);
            return;
        }

        // Passing false keeps the base from scrolling its own header; any scroll is done below, so
        // the in-list layout lines up.
        super.onRefreshing(false);

        final LoadingLayout origLoadingView;
        final LoadingLayout listViewLoadingView;
        final FrameLayout oppositeListViewLoadingView;
        final int selection;
        final int scrollToY;

        // Chooses which end is refreshing. From the end with 20 rows, selection is 19 and
        // scrollToY is getScrollY() minus the footer size. From the start, selection is 0, and
        // with getScrollY() at -120 and a 120-pixel header, scrollToY is 0.
        switch (getCurrentMode()) {
            case MANUAL_REFRESH_ONLY:
            case PULL_FROM_END:
                origLoadingView = getFooterLayout();
                listViewLoadingView = footerLayout;
                oppositeListViewLoadingView = headerLayout;
                selection = mRefreshableView.getCount() - 1;
                scrollToY = getScrollY() - getFooterSize();
                break;
            case PULL_FROM_START:
            default:
                origLoadingView = getHeaderLayout();
                listViewLoadingView = headerLayout;
                oppositeListViewLoadingView = footerLayout;
                selection = 0;
                scrollToY = getScrollY() + getHeaderSize();
                break;
        }

        // Hide our original Loading View
        origLoadingView.reset();
        // The base layout is hidden but kept in place, so onReset can show it again with
        // showInvisibleViews.
        origLoadingView.hideAllViews();

        // Make sure the opposite end is hidden too
        if (oppositeListViewLoadingView != null) {
            oppositeListViewLoadingView.setVisibility(View.GONE);
        }

        // Show the ListView Loading View and set it to refreshing...
        listViewLoadingView.setVisibility(View.VISIBLE);
        listViewLoadingView.refreshing();

        // Automatic loading-layout visibility changes are turned off before scrolling. The header
        // is then offset by scrollToY, the edge row selected and the view smooth-scrolled to 0, so
        // the in-list indicator ends where the base one stood.
        if (doScroll) {
            // We need to disable the automatic visibility changes for now
            disableLoadingLayoutVisibilityChanges();

            // We scroll slightly so that the ListView's header/footer is at the
            // same Y position as our normal header/footer

            setHeaderScroll(scrollToY);
            // Make sure the ListView is seeing the correct item
            mRefreshableView.setSelection(selection);
            // Smooth scroll as normal
            smoothScrollTo(0);
        }
    }

    @Override
    public void onReset() {
        /**
         * If the extras are not enabled, just call up to super and return.
         */
        if (!listViewExtrasEnabled) {
            super.onReset();
            return;
        }

        final LoadingLayout originalLoadingLayout;
        final LoadingLayout listViewLoadingLayout;
        final int scrollToHeight;
        final int selection;
        final boolean scrollLvToEdge;

        // Mirrors onRefreshing's mode choice. scrollLvToEdge holds when the list's visible edge is
        // within one row of selection: with 20 rows selection is 19, so a last visible position of
        // 18 gives |18 - 19| = 1 and scrolls, while 17 does not.
        switch (getCurrentMode()) {
            case MANUAL_REFRESH_ONLY:
            case PULL_FROM_END:
                originalLoadingLayout = getFooterLayout();
                listViewLoadingLayout = footerLayout;
                scrollToHeight = getFooterSize();
                selection = mRefreshableView.getCount() - 1;
                scrollLvToEdge = Math.abs(mRefreshableView.getLastVisiblePosition() - selection) <= 1;
                break;
            case PULL_FROM_START:
            default:
                originalLoadingLayout = getHeaderLayout();
                listViewLoadingLayout = headerLayout;
                scrollToHeight = -getHeaderSize();
                selection = 0;
                scrollLvToEdge = Math.abs(mRefreshableView.getFirstVisiblePosition() - selection) <= 1;
                break;
        }

        // If the ListView header loading layout is showing, then we need to
        // flip so that the original one is showing instead
        if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {

            // Set our Original View to Visible
            originalLoadingLayout.showInvisibleViews();

            // Hide the ListView Header/Footer
            listViewLoadingLayout.setVisibility(View.GONE);

            /**
             * Scroll so the View is at the same Y as the ListView
             * header/footer, but only scroll if the list is near the edge
             * and we are not manually refreshing
             */
            if (scrollLvToEdge && getState() != IPullToRefresh.State.MANUAL_REFRESHING) {
                // Selecting the edge row and offsetting by the layout's size keeps the content in
                // place as the in-list layout disappears; during MANUAL_REFRESHING this jump is
                // skipped.
                mRefreshableView.setSelection(selection);
                setHeaderScroll(scrollToHeight);
            }
        }

        // Finally, call up to super
        if(resetToTop) {
            // resetToTop, stored by onRefreshComplete(boolean), selects the overload taking 0;
            // otherwise the plain reset runs.
            super.onReset(0);
        }else {
            super.onReset();
        }
    }

    @Override
    public void setLoadingLayoutCreator(PullToRefreshBase.LoadingLayoutCreator creator) {
        super.setLoadingLayoutCreator(creator);

        if (listViewExtrasEnabled) {
            // Both layouts start GONE, fill the width and wrap their height. The header frame is
            // added to the list at once as a non-selectable header. The footer stays only in
            // footerContainer until InternalListView.setAdapter attaches it. Each call to this
            // method adds another header frame.
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

            // Create Loading Views ready for use later
            FrameLayout frame = new FrameLayout(getContext());
            headerLayout = getLoadingLayoutCreator().create(getContext(), true, getPullToRefreshScrollDirection());
            if (headerLayout != null) {
                headerLayout.setVisibility(View.GONE);
                frame.addView(headerLayout, lp);
                mRefreshableView.addHeaderView(frame, null, false);
            }

            footerContainer = new FrameLayout(getContext());
            footerLayout = getLoadingLayoutCreator().create(getContext(), false, getPullToRefreshScrollDirection());
            if (footerLayout != null) {
                footerLayout.setVisibility(View.GONE);
                footerContainer.addView(footerLayout, lp);
            }
        }
    }

    /**
     * Static accessor that InternalListView uses to reach the outer instance's footer container.
     */
    public static FrameLayout getFooterContainer(PullToRefreshDragSortListView listview) {
        return listview.footerContainer;
    }

    /**
     * List used as the refreshable view; it ties the footer and the empty view to the outer
     * pull-to-refresh view.
     */
    public class InternalListView extends DragSortListView implements EmptyViewMethodAccessor {

        /**
         * Keeps the footer from being added again when setAdapter is called more than once.
         */
        public boolean footerAdded = false;

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        // 兼容 java.lang.IndexOutOfBoundsException
        @Override
        public void dispatchDraw(Canvas canvas) {
            // An IndexOutOfBoundsException while drawing children is printed and swallowed, so
            // that frame may be partly drawn instead of crashing.
            try {
                super.dispatchDraw(canvas);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        // 兼容触摸事件分发中的异常
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Any exception during touch dispatch is printed, and the event is reported as not
            // handled by returning false.
            try {
                return super.dispatchTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return super.onTouchEvent(event);
        }

        @Override
        public void setAdapter(ListAdapter adapter) {
            // Add the Footer View at the last possible moment
            if (null != getFooterContainer(PullToRefreshDragSortListView.this) && !footerAdded) {
                // The footer is added before the adapter is passed on, and only if
                // setLoadingLayoutCreator created the container.
                addFooterView(getFooterContainer(PullToRefreshDragSortListView.this), null, false);
                footerAdded = true;
            }

            super.setAdapter(adapter);
        }

        @Override
        public void setEmptyView(View emptyView) {
            // Routes the public call to the outer view, which manages the empty view.
            // setEmptyViewInternal is the path that reaches ListView itself, so the call does not
            // loop back here.
            PullToRefreshDragSortListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }

    @TargetApi(9)
    public final class InternalListViewSDK9 extends InternalListView {

        public InternalListViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                       int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

            // The list's own overscroll result is computed first and returned unchanged;
            // OverscrollHelper gets the same deltas and offsets to move the outer view.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            // Does all of the hard work...
            OverscrollHelper.overScrollBy(PullToRefreshDragSortListView.this, deltaX, scrollX, deltaY, scrollY,
                    isTouchEvent);

            return returnValue;
        }
    }
}
