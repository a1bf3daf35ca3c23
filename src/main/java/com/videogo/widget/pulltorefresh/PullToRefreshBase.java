/*
 * Lays out a refreshable view between a header and a footer loading layout in a LinearLayout,
 * hides both behind negative padding, and turns drags at the edges into scrolling of the whole
 * container. onInterceptTouchEvent watches each drag and claims the gesture once isReadyForPull
 * holds and the move passes the touch slop along the pull axis. onTouchEvent then feeds moves to
 * pullEvent, which scrolls through setHeaderScroll and steps the State. A release past the
 * threshold moves to REFRESHING, which scrolls the loading layout into view and calls the
 * OnRefreshListener; onRefreshComplete resets and scrolls back. mCurrentMode records which edge
 * the current pull uses and is read by the edge-specific steps.
 */
package com.videogo.widget.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.oblatix.library.view.R;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;

/**
 * Container that holds a refreshable view between a header and a footer loading layout. Pulling
 * the refreshable view past its start (or end) edge scrolls the container to show the loading
 * layout; releasing it far enough starts a refresh and calls the OnRefreshListener. The loading
 * layouts are made by a LoadingLayoutCreator.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements IPullToRefresh<T> {

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /**
     * Makes the loading layout of the start edge (headerOrFooter true) or of the end edge.
     */
    public interface LoadingLayoutCreator {
        /**
         * headerOrFooter true asks for the start-edge layout. This class sizes the returned layout
         * and adds it.
         */
        LoadingLayout create(Context context, boolean headerOrFooter, Orientation orientation);
    }

    public interface OnSmoothScrollFinishedListener {
        void onSmoothScrollFinished();
    }

    /** The container moves half as far as the finger. */
    public static final float FRICTION = 2.0f;
    /**
     * Default length of smoothScrollTo animations, also used for refresh and reset scrolling.
     */
    public static final int SMOOTH_SCROLL_DURATION_MS = 200;
    /**
     * Bundle keys under which onSaveInstanceState stores the mode ordinal and the superclass
     * state.
     */
    public static final String STATE_MODE = "ptr_mode";
    public static final String STATE_SUPER = "ptr_super";

    public T mRefreshableView;
    public FrameLayout mRefreshableViewWrapper;
    public LoadingLayout mHeaderLayout;
    public LoadingLayout mFooterLayout;
    /**
     * Default creator, used from init. A replacement only takes effect through
     * setLoadingLayoutCreator, which rebuilds the layouts.
     */
    public LoadingLayoutCreator mLoadingLayoutCreator = new LoadingLayoutCreator() {
        @Override
        public LoadingLayout create(Context context, boolean headerOrFooter, Orientation orientation) {
            return headerOrFooter ? new PullToRefreshHeader(context) : new PullToRefreshFooter(context);
        }
    };

    /**
     * mMode is the configured mode. mCurrentMode is the edge of the pull in progress;
     * updateUIForMode resets it and onInterceptTouchEvent sets it for each drag.
     */
    public Mode mMode = Mode.PULL_FROM_START;
    public Mode mCurrentMode = Mode.PULL_FROM_START;
    public State mState = State.RESET;

    /**
     * When true, a started refresh scrolls the loading layout fully into view; otherwise it
     * scrolls back to 0.
     */
    public boolean mShowViewWhileRefreshing = true;
    /**
     * When false, this container swallows touches during a refresh, so the refreshable view cannot
     * scroll.
     */
    public boolean mScrollingWhileRefreshingEnabled = false;
    public boolean mOverScrollEnabled = true;
    public boolean mLayoutVisibilityChangesEnabled = true;
    /**
     * When false, a pull from the end still scrolls but never reaches PULL_TO_REFRESH, so
     * releasing never refreshes.
     */
    public boolean mFooterRefreshEnabled = true;

    /**
     * Distance the finger must move along the pull axis before a drag is claimed.
     */
    public int mTouchSlop;
    /**
     * Last positions are updated on each handled move. Initial ones mark where the pull began, and
     * pullEvent uses the difference.
     */
    public float mLastMotionX, mLastMotionY;
    public float mInitialMotionX, mInitialMotionY;
    /**
     * True once this container has claimed the current gesture.
     */
    public boolean mIsBeingDragged = false;

    public OnRefreshListener<T> mOnRefreshListener;
    public OnPullEventListener<T> mOnPullEventListener;
    /**
     * The running scroll animation, kept so a new one can stop it first.
     */
    public SmoothScrollRunnable mCurrentSmoothScrollRunnable;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        // Set before init so that updateUIForMode lays out for this mode.
        mMode = mode;
        init(context, null);
    }

    /**
     * Runs inside the constructor, so createRefreshableView runs before subclass field
     * initializers. The order matters: the wrapper must exist before the loading layouts are
     * placed around it, and updateUIForMode needs both layouts created.
     */
    public final void init(Context context, AttributeSet attrs) {
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? LinearLayout.HORIZONTAL
                : LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Added with LinearLayout's addView. Index -1 appends, leaving index 0 for the header and
        // the end for the footer.
        super.addView(mRefreshableViewWrapper, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Attributes are read after the refreshable view exists and before the loading layouts are
        // made. The TypedArray is recycled right after.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        handleStyledAttributes(a);
        a.recycle();

        createLoadingLayouts();
        updateUIForMode();
    }

    /**
     * Creates the view that is pulled.
     */
    public abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Sets the LinearLayout orientation, the axis that padding and scrolling use, and which touch
     * coordinate drives the pull.
     */
    public abstract Orientation getPullToRefreshScrollDirection();

    /**
     * Whether the refreshable view shows its start, so a pull from the start may begin.
     */
    public abstract boolean isReadyForPullStart();

    /**
     * Whether the refreshable view shows its end, so a pull from the end may begin.
     */
    public abstract boolean isReadyForPullEnd();

    public void handleStyledAttributes(TypedArray a) {
        // Only ptrScrollingWhileRefreshingEnabled is read here; the field's current value is the
        // default.
        mScrollingWhileRefreshingEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled,
                mScrollingWhileRefreshingEnabled);
    }

    /** Lets a subclass save its own state. */
    public void onPtrSaveInstanceState(Bundle saveState) {
    }

    /** Lets a subclass restore its own state. */
    public void onPtrRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public T getRefreshableView() {
        return mRefreshableView;
    }

    @Override
    public Mode getMode() {
        return mMode;
    }

    public Mode getCurrentMode() {
        return mCurrentMode;
    }

    @Override
    public void setMode(Mode mode) {
        // Setting the same mode does nothing; otherwise the layouts are re-added and mCurrentMode
        // is reset.
        if (mode != mMode) {
            mMode = mode;
            updateUIForMode();
        }
    }

    @Override
    public State getState() {
        return mState;
    }

    @Override
    public boolean isRefreshing() {
        // Both the pull-started refresh state and the manual refresh state count.
        return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
    }

    public boolean isPullToRefreshEnabled() {
        return mMode.permitsPullToRefresh();
    }

    public boolean getShowViewWhileRefreshing() {
        return mShowViewWhileRefreshing;
    }

    public void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        mScrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
    }

    public void setPullToRefreshOverScrollEnabled(boolean enabled) {
        mOverScrollEnabled = enabled;
    }

    public boolean isPullToRefreshOverScrollEnabled() {
        // Needs both this flag and a refreshable view whose over-scroll mode is not
        // OVER_SCROLL_NEVER.
        return mOverScrollEnabled && mRefreshableView.getOverScrollMode() != View.OVER_SCROLL_NEVER;
    }

    /**
     * Turns refreshing from the end edge on or off; while off, the footer shows that there is
     * nothing more and a pull from the end does not refresh.
     */
    public void setFooterRefreshEnabled(boolean enabled) {
        mFooterRefreshEnabled = enabled;
        // If the footer does not exist yet, only the flag is stored, and createLoadingLayouts
        // applies it later.
        if (mFooterLayout != null) {
            if (enabled) {
                mFooterLayout.reset();
            } else {
                mFooterLayout.disableRefresh();
            }
        }
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    @Override
    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        mOnPullEventListener = listener;
    }

    public LoadingLayoutCreator getLoadingLayoutCreator() {
        return mLoadingLayoutCreator;
    }

    /**
     * Replaces the header and footer with layouts made by the given creator.
     */
    public void setLoadingLayoutCreator(LoadingLayoutCreator creator) {
        // Old layouts are removed only if they are still attached here. The new ones are then
        // created and placed for the current mode.
        if (mHeaderLayout != null && mHeaderLayout.getParent() == this) {
            removeView(mHeaderLayout);
        }
        if (mFooterLayout != null && mFooterLayout.getParent() == this) {
            removeView(mFooterLayout);
        }
        mLoadingLayoutCreator = creator;
        createLoadingLayouts();
        updateUIForMode();
    }

    public final void createLoadingLayouts() {
        mHeaderLayout = mLoadingLayoutCreator.create(getContext(), true, getPullToRefreshScrollDirection());
        mFooterLayout = mLoadingLayoutCreator.create(getContext(), false, getPullToRefreshScrollDirection());
        // Both layouts start INVISIBLE. setHeaderScroll makes one visible only while the container
        // is scrolled toward it.
        mHeaderLayout.setVisibility(View.INVISIBLE);
        mFooterLayout.setVisibility(View.INVISIBLE);
        // A freshly created footer needs the disabled look applied again when end refreshing is
        // off.
        if (!mFooterRefreshEnabled) {
            mFooterLayout.disableRefresh();
        }
    }

    /**
     * Groups the header and/or footer so callers can set both at once. A layout the mode does not
     * show is left out even if requested.
     */
    public LoadingLayoutProxy createLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart && mMode.showHeaderLoadingLayout()) {
            proxy.addLayout(mHeaderLayout);
        }
        if (includeEnd && mMode.showFooterLoadingLayout()) {
            proxy.addLayout(mFooterLayout);
        }
        return proxy;
    }

    public LoadingLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public LoadingLayout getFooterLayout() {
        return mFooterLayout;
    }

    /**
     * Content size along the pull axis. pullEvent compares the scroll to it to choose between the
     * pull and release states.
     */
    public int getHeaderSize() {
        return mHeaderLayout.getContentSize(getPullToRefreshScrollDirection());
    }

    public int getFooterSize() {
        return mFooterLayout.getContentSize(getPullToRefreshScrollDirection());
    }

    /**
     * Adds the loading layouts of the edges the mode may pull and hides them behind the padding.
     */
    public void updateUIForMode() {
        LinearLayout.LayoutParams lp = getPullToRefreshScrollDirection() == Orientation.HORIZONTAL
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each layout is removed before the mode decides whether to re-add it, so switching modes
        // never adds one twice.
        if (mHeaderLayout.getParent() == this) {
            removeView(mHeaderLayout);
        }
        if (mMode.showHeaderLoadingLayout()) {
            super.addView(mHeaderLayout, 0, lp);
        }
        if (mFooterLayout.getParent() == this) {
            removeView(mFooterLayout);
        }
        if (mMode.showFooterLoadingLayout()) {
            super.addView(mFooterLayout, -1, lp);
        }
        refreshLoadingViewsSize();
        // BOTH is not a single edge, so the start edge is the default until a drag picks one.
        mCurrentMode = mMode != Mode.BOTH ? mMode : Mode.PULL_FROM_START;
    }

    /**
     * Half the container's length along the pull axis: a height of 1000 gives 500. The result is 0
     * before the first layout, while width and height are still 0.
     */
    public final int getMaximumPullScroll() {
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            return Math.round(getWidth() / FRICTION);
        }
        return Math.round(getHeight() / FRICTION);
    }

    /**
     * Sizes the loading layouts to the largest pull and hides them with negative padding.
     */
    public final void refreshLoadingViewsSize() {
        // 20% more than the largest pull, so the layout still covers the gap at full pull: 500
        // becomes 600, giving a header height of 600 and a top padding of -600. Before layout this
        // is 0, and onSizeChanged runs the method again.
        int maximumPullScroll = (int) (getMaximumPullScroll() * 1.2f);
        int start = 0;
        int end = 0;
        boolean horizontal = getPullToRefreshScrollDirection() == Orientation.HORIZONTAL;
        if (mMode.showHeaderLoadingLayout()) {
            if (horizontal) {
                mHeaderLayout.setWidth(maximumPullScroll);
            } else {
                mHeaderLayout.setHeight(maximumPullScroll);
            }
            start = -maximumPullScroll;
        }
        if (mMode.showFooterLoadingLayout()) {
            if (horizontal) {
                mFooterLayout.setWidth(maximumPullScroll);
            } else {
                mFooterLayout.setHeight(maximumPullScroll);
            }
            end = -maximumPullScroll;
        }
        // Negative padding puts the loading layouts outside the visible area; scrolling the
        // container brings them in.
        if (horizontal) {
            setPadding(start, getPaddingTop(), end, getPaddingBottom());
        } else {
            setPadding(getPaddingLeft(), start, getPaddingRight(), end);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        // The refreshable view keeps the size of this view; the loading layouts lie outside it.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRefreshableViewWrapper.getLayoutParams();
        // Only the pull-axis dimension is set; the other keeps the MATCH_PARENT given in init.
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            lp.width = w;
        } else {
            lp.height = h;
        }
        // Posted so that the new size is applied in a later layout pass, not during the one that
        // reported the size change.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    /**
     * Stops setHeaderScroll from toggling layout visibility until onReset turns it back on.
     */
    public void disableLoadingLayoutVisibilityChanges() {
        mLayoutVisibilityChangesEnabled = false;
    }

    /**
     * Scrolls the container; negative values show the header, positive ones the footer.
     */
    public void setHeaderScroll(int value) {
        int maximumPullScroll = getMaximumPullScroll();
        // Clamped to plus or minus getMaximumPullScroll: with a maximum of 500, -700 becomes -500.
        value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));
        if (mLayoutVisibilityChangesEnabled) {
            // Only the layout on the side being scrolled toward is visible; at 0 both are hidden.
            mHeaderLayout.setVisibility(value < 0 ? View.VISIBLE : View.INVISIBLE);
            mFooterLayout.setVisibility(value > 0 ? View.VISIBLE : View.INVISIBLE);
        }
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            scrollTo(value, 0);
        } else {
            scrollTo(0, value);
        }
    }

    public final int getScrollValue() {
        return getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? getScrollX() : getScrollY();
    }

    public final void smoothScrollTo(int scrollValue) {
        smoothScrollTo(scrollValue, SMOOTH_SCROLL_DURATION_MS, null);
    }

    public final void smoothScrollTo(int newScrollValue, long duration, OnSmoothScrollFinishedListener listener) {
        // Any running animation is stopped first, so two never move the container at once.
        if (mCurrentSmoothScrollRunnable != null) {
            mCurrentSmoothScrollRunnable.stop();
            mCurrentSmoothScrollRunnable = null;
        }
        int oldScrollValue = getScrollValue();
        // If the scroll is already there, or the duration is 0 or less, it jumps and calls the
        // listener synchronously; onReset(0) depends on this.
        if (oldScrollValue == newScrollValue || duration <= 0) {
            setHeaderScroll(newScrollValue);
            if (listener != null) {
                listener.onSmoothScrollFinished();
            }
            return;
        }
        mCurrentSmoothScrollRunnable = new SmoothScrollRunnable(oldScrollValue, newScrollValue, duration, listener);
        // Posted rather than run now, so the first frame runs later from the UI thread's queue.
        post(mCurrentSmoothScrollRunnable);
    }

    /**
     * Changes the state, lets the loading layouts show it and tells the pull event listener.
     *
     * @param params for the refreshing states: whether to scroll the loading layout into view
     */
    public final void setState(State state, final boolean... params) {
        // The state is stored before the layouts and the listener react, so they read the new
        // value.
        mState = state;
        switch (state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                getCurrentLoadingLayout().pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                getCurrentLoadingLayout().releaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                // Missing params count as false, which calls the refresh listener without
                // scrolling.
                onRefreshing(params.length > 0 && params[0]);
                break;
            default:
                break;
        }
        if (mOnPullEventListener != null) {
            // Every state change, RESET included, is reported together with the current edge.
            mOnPullEventListener.onPullEvent(this, mState, mCurrentMode);
        }
    }

    public final LoadingLayout getCurrentLoadingLayout() {
        // MANUAL_REFRESH_ONLY is treated as the end edge, here and in isPullFromEnd.
        return mCurrentMode == Mode.PULL_FROM_END || mCurrentMode == Mode.MANUAL_REFRESH_ONLY ? mFooterLayout
                : mHeaderLayout;
    }

    public final boolean isPullFromEnd() {
        return mCurrentMode == Mode.PULL_FROM_END || mCurrentMode == Mode.MANUAL_REFRESH_ONLY;
    }

    /**
     * The refresh has started: the loading layout shows it, is scrolled into view when doScroll
     * is true, and then the refresh listener is called.
     */
    public void onRefreshing(final boolean doScroll) {
        getCurrentLoadingLayout().refreshing();
        // With doScroll, the refresh listener runs only after the scroll finishes. If a later
        // smoothScrollTo stops that scroll, this listener never runs.
        OnSmoothScrollFinishedListener listener = new OnSmoothScrollFinishedListener() {
            @Override
            public void onSmoothScrollFinished() {
                callRefreshListener();
            }
        };
        if (doScroll) {
            if (mShowViewWhileRefreshing) {
                // The header is reached with a negative scroll of its size, the footer with a
                // positive one.
                smoothScrollTo(isPullFromEnd() ? getFooterSize() : -getHeaderSize(), SMOOTH_SCROLL_DURATION_MS,
                        listener);
            } else {
                smoothScrollTo(0, SMOOTH_SCROLL_DURATION_MS, listener);
            }
        } else {
            callRefreshListener();
        }
    }

    public final void callRefreshListener() {
        if (mOnRefreshListener != null) {
            // The second argument is true for a refresh from the start edge.
            mOnRefreshListener.onRefresh(this, !isPullFromEnd());
        }
    }

    @Override
    public void onRefreshComplete() {
        // Does nothing unless a refresh is in progress.
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    /**
     * Back to the resting state: the loading layouts are reset and scrolled out of view.
     */
    public void onReset() {
        onReset(SMOOTH_SCROLL_DURATION_MS);
    }

    /**
     * Like onReset(), scrolling back in the given time; 0 jumps back at once.
     */
    public void onReset(int duration) {
        // The drag flag and visibility toggling are restored, so the next gesture starts from the
        // resting values.
        mIsBeingDragged = false;
        mLayoutVisibilityChangesEnabled = true;
        mHeaderLayout.reset();
        mFooterLayout.reset();
        // Applied after reset() so that disableRefresh() is the last call on the footer while end
        // refreshing is off.
        if (!mFooterRefreshEnabled) {
            mFooterLayout.disableRefresh();
        }
        smoothScrollTo(0, duration, null);
    }

    public final boolean isReadyForPull() {
        // Uses the configured mode. BOTH accepts either edge, and any other unlisted mode is never
        // ready, so it cannot start a drag.
        switch (mMode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        int action = event.getAction();
        // Up or cancel ends any drag and leaves the gesture to the children.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once dragging, every later event of the gesture is taken here without further checks.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // During a refresh with scrolling disabled, moves are taken so the refreshable
                // view never gets them.
                if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
                    return true;
                }
                if (isReadyForPull()) {
                    float x = event.getX();
                    float y = event.getY();
                    float diff, oppositeDiff;
                    if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
                        diff = x - mLastMotionX;
                        oppositeDiff = y - mLastMotionY;
                    } else {
                        diff = y - mLastMotionY;
                        oppositeDiff = x - mLastMotionX;
                    }
                    // A drag is claimed only when the move along the pull axis passes the touch
                    // slop and outweighs the cross-axis move: with a slop of 8, dy 20 and dx 5
                    // qualifies.
                    if (Math.abs(diff) > mTouchSlop && Math.abs(diff) > Math.abs(oppositeDiff)) {
                        // A move toward larger coordinates pulls the start edge and a move toward
                        // smaller ones the end edge. The edge chosen here is stored in
                        // mCurrentMode.
                        if (mMode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                            // The last position moves to where the drag is claimed, while the
                            // initial one stays at ACTION_DOWN, so the distance pullEvent uses
                            // includes the slop.
                            mLastMotionX = x;
                            mLastMotionY = y;
                            mIsBeingDragged = true;
                            mCurrentMode = Mode.PULL_FROM_START;
                        } else if (mMode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                            mLastMotionX = x;
                            mLastMotionY = y;
                            mIsBeingDragged = true;
                            mCurrentMode = Mode.PULL_FROM_END;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Initial and last positions are recorded only when a pull could start.
                if (isReadyForPull()) {
                    mLastMotionX = mInitialMotionX = event.getX();
                    mLastMotionY = mInitialMotionY = event.getY();
                    mIsBeingDragged = false;
                }
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        // While refreshing with scrolling disabled, every event is consumed and nothing else
        // happens.
        if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotionX = event.getX();
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Returning true asks for the rest of the gesture when the container is ready to
                // pull.
                if (isReadyForPull()) {
                    mLastMotionX = mInitialMotionX = event.getX();
                    mLastMotionY = mInitialMotionY = event.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // onUpAction() is called on the edge's layout before the state decides what
                    // the release does.
                    getCurrentLoadingLayout().onUpAction();
                    // A release past the layout size starts a refresh, but only when a refresh
                    // listener is set; otherwise the pull resets.
                    if (mState == State.RELEASE_TO_REFRESH && mOnRefreshListener != null) {
                        setState(State.REFRESHING, true);
                        return true;
                    }
                    // A drag during a refresh, when scrolling is allowed, just scrolls back to 0
                    // and leaves the refresh running.
                    if (isRefreshing()) {
                        smoothScrollTo(0);
                        return true;
                    }
                    setState(State.RESET);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Follows the finger: scrolls the container and moves the state between pull and release.
     */
    public final void pullEvent() {
        float initialMotionValue, lastMotionValue;
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            initialMotionValue = mInitialMotionX;
            lastMotionValue = mLastMotionX;
        } else {
            initialMotionValue = mInitialMotionY;
            lastMotionValue = mLastMotionY;
        }
        boolean fromEnd = isPullFromEnd();
        // The distance is halved by FRICTION and limited to one sign. From the start edge, initial
        // 100 and last 400 give round(-300 / 2) = -150, and a move the other way gives 0.
        int newScrollValue = fromEnd ? Math.round(Math.max(initialMotionValue - lastMotionValue, 0) / FRICTION)
                : Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / FRICTION);
        LoadingLayout layout = getCurrentLoadingLayout();
        // The pull threshold is the current layout's content size.
        int itemDimension = fromEnd ? getFooterSize() : getHeaderSize();

        setHeaderScroll(newScrollValue);
        layout.onMove(mLastMotionY - mInitialMotionY, mLastMotionY, mLastMotionX, mCurrentMode, mState);

        if (newScrollValue != 0 && !isRefreshing()) {
            // Pull fraction reported to the layout: a scroll of 150 over a size of 120 gives 1.25,
            // and a size of 0 gives 0.
            layout.onPull(itemDimension > 0 ? Math.abs(newScrollValue) / (float) itemDimension : 0f);
            // With end refreshing off, the footer follows the finger but the state never changes,
            // so the release resets.
            if (fromEnd && !mFooterRefreshEnabled) {
                return;
            }
            // A start-edge pull out of RESET first passes through SHOW_HEADER.
            if (mState == State.RESET && !fromEnd) {
                setState(State.SHOW_HEADER);
            }
            // Within the size the state becomes PULL_TO_REFRESH; beyond it, RELEASE_TO_REFRESH is
            // reached only from PULL_TO_REFRESH. With a size of 120, -100 then -150 moves from
            // pull to release, and going back to -100 returns to pull.
            if (mState != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
                setState(State.PULL_TO_REFRESH);
            } else if (mState == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Subclass state goes into the same Bundle first. The mode is stored by ordinal, so
        // reordering the Mode constants changes what saved states restore to.
        Bundle bundle = new Bundle();
        onPtrSaveInstanceState(bundle);
        bundle.putInt(STATE_MODE, mMode.ordinal());
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The mode is applied before the superclass state. A missing key restores the first
            // Mode constant.
            setMode(Mode.values()[bundle.getInt(STATE_MODE, 0)]);
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
            onPtrRestoreInstanceState(bundle);
            return;
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Animates the scroll value from one value to another with deceleration, one step per post. It
     * calls the listener once at the end unless it is stopped.
     */
    public final class SmoothScrollRunnable implements Runnable {
        public final Interpolator interpolator = new DecelerateInterpolator();
        public final int scrollFromY;
        public final int scrollToY;
        public final long duration;
        public final OnSmoothScrollFinishedListener listener;
        public boolean continueRunning = true;
        /**
         * Set on the first run rather than at construction, so any wait before the first frame
         * does not eat into the duration.
         */
        public long startTime = -1;

        public SmoothScrollRunnable(int fromY, int toY, long duration, OnSmoothScrollFinishedListener listener) {
            scrollFromY = fromY;
            scrollToY = toY;
            this.duration = duration;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (!continueRunning) {
                return;
            }
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            }
            float fraction = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) duration);
            // Moves from the start value to the target by the interpolated fraction. From -150 to
            // 0 over 200 ms, at 100 ms the fraction is 0.5, decelerated to 0.75, giving -150 -
            // round(-112.5) = -38.
            int current = scrollFromY - Math.round((scrollFromY - scrollToY) * interpolator.getInterpolation(fraction));
            setHeaderScroll(current);
            if (fraction < 1f) {
                // About 16 ms between frames until the duration has passed.
                postDelayed(this, 16);
            } else {
                // The fraction is capped at 1, so the last frame lands exactly on the target
                // before the listener runs once.
                continueRunning = false;
                if (listener != null) {
                    listener.onSmoothScrollFinished();
                }
            }
        }

        public void stop() {
            // Clearing the flag and removing queued callbacks both keep a stopped animation from
            // moving the container or calling its listener.
            continueRunning = false;
            removeCallbacks(this);
        }
    }
}
