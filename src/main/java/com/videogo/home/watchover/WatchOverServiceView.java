/*
 * Draggable floating panel on the home page that shows watch-over status. The constructor inflates
 * the binding, and init wires the view model, click presenter, status presenter and countdown
 * handler; EventBus refresh events set the refresh flag and reload status through
 * WatchOverServicePresenter. Touches on the middle part split into taps, released within 200 ms,
 * which toggle expansion and start a five-second auto-collapse, and drags, which move the view,
 * then snap it to the nearer screen side and save side and height for the current user. Each
 * layout pass re-measures and restores the saved position. Owners must call onDestroy to
 * unregister from EventBus.
 */
package com.videogo.home.watchover;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.videogo.eventbus.HomePageOnRefreshEvent;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageViewWatchOverServiceInfoBinding;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchOverServiceView extends FrameLayout implements View.OnTouchListener {


    public static final String TAG = WatchOverServiceView.class.getSimpleName();
    public HomePageViewWatchOverServiceInfoBinding binding;
    public WatchOverServiceVM viewModel;
    public OnExpandedListener listener;
    /**
     * Measured parent height; a drag moves the view vertically only while its top stays between 0
     * and parentHeight - viewHeight.
     */
    public int parentHeight;
    public int viewHeight;
    public float viewWidth;
    public float touchDownY;
    /**
     * Touch-down point in the middle part's own coordinates, and the time of the down event, used
     * to tell a tap from a drag.
     */
    public float touchDownX;
    public long touchDownTime;
    public MyHandler handler;
    /**
     * Seconds left before an expanded panel collapses on its own; MyHandler decrements it once a
     * second.
     */
    public int countdown;
    public WatchOverServicePresenter presenter;
    /**
     * Measured width of the left part; when the panel is collapsed, leftWidth minus collapsedWidth
     * of the view sits off screen.
     */
    public float leftWidth;
    /**
     * 55 dp converted to pixels, the strip that stays visible when the panel is collapsed.
     */
    public int collapsedWidth;
    public int screenWidth;
    public WatchOverServiceUtil util;

    @SuppressLint("ClickableViewAccessibility")
    public void init() {
        // All wiring depends on the binding inflated in the constructor; without it no listener,
        // view model or presenter is created.
        if (binding != null) {


            // Pairs with the unregister in onDestroy; onEvent below receives refresh events on the
            // main thread.
            EventBus.getDefault().register(this);


            binding.watchOverMiddleFl.setOnTouchListener(this);
            // The progress image spins without end, one full turn every two seconds, from
            // construction on.
            startRotation();
            viewModel = new WatchOverServiceVM();
            WatchOverServiceClickPresenter clickPresenter = new WatchOverServiceClickPresenter();
            binding.setWatchOverServiceWm(viewModel);
            binding.setClickPresenter(clickPresenter);
            handler = new MyHandler(this);
            presenter = new WatchOverServicePresenter();
            collapsedWidth = CommonUtils.dip2px(getContext(), 55);
            util = WatchOverServiceUtil.getInstance();
        }
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomePageOnRefreshEvent event){
        // Forces the next loadStatus onto the network path rather than the cache.
        WatchOverServiceUtil.isNeedRefresh = true;
        updateWatchOverServiceView();
    }

    public WatchOverServiceView(@NonNull Context context) {
        this(context, null);
    }

    public WatchOverServiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public WatchOverServiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with attachToRoot true, so the layout is already this FrameLayout's child when
        // init runs.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_page_view_watch_over_service_info, this, true);
        init();
    }


    public final void refreshPosition() {
        // Default vertical offset when nothing is saved: two thirds of screenWidth, e.g. a width
        // of 1080 gives the text "720.0", which Float.valueOf parses back to 720.
        String defaultValue = String.valueOf(screenWidth * 2.0f / 3);
        setTranslationY(Float.valueOf(util.getLocalDescOrDefault(defaultValue)));
        // Reapplies the saved side while keeping the current expanded state.
        Boolean left = util.getLeft();
        setExpandedState(left != null && left, viewModel.isExpanded());
    }

    public final void startRotation() {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(binding.progressBar, "rotation", 0f, 360f);
        rotation.setDuration(2000);
        rotation.setRepeatCount(ObjectAnimator.INFINITE);
        rotation.setRepeatMode(ObjectAnimator.RESTART);
        rotation.start();
    }

    public final void measureLayout() {
        leftWidth = binding.watchOverLeftLl.getMeasuredWidth();
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Tapping the parent collapses the panel; the listener is set again on every layout pass,
        // replacing the previous one.
        if (getParent() instanceof ViewGroup) {
            ViewGroup parentViewGroup = (ViewGroup) getParent();
            parentHeight = parentViewGroup.getMeasuredHeight();
            screenWidth = parentViewGroup.getMeasuredHeight();
            parentViewGroup.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showByIsExpanded(false);
                }
            });
        }
        // screenWidth ends up as LocalInfo's screen width, whichever value the parent branch
        // assigned before it.
        screenWidth = LocalInfo.getInstance().getScreenWidth();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Measures first so that refreshPosition's translations use current widths and heights.
        measureLayout();
        refreshPosition();


    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves count only once 200 ms have passed since the down event, so slight jitter
                // during a quick tap does not move the view.
                if (System.currentTimeMillis() - touchDownTime > 200) {
                    viewModel.setShowLeft(false);
                    viewModel.setShowRight(false);
                    viewModel.setShowMiddle(true);
                    float upX = event.getX();
                    float upY = event.getY();
                    // Adds the finger's offset from the down point to the view's current position;
                    // e.g. view at x=100, down at 20, now at 50 gives 130.
                    float translationX = getX() + (upX) - touchDownX;
                    float translationY = getY() + (upY) - touchDownY;

                    setTranslationX(translationX);
                    // A vertical move that would push the view above the parent's top or below its
                    // bottom is dropped; horizontal moves are not limited.
                    if (translationY <= parentHeight - viewHeight && translationY >= 0) {
                        setTranslationY(translationY);
                    }
                    LogUtil.d(TAG, "translationX : " + translationX + " ,translationY:" + translationY);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A release within 200 ms of the down event counts as a tap, whatever moved in
                // between.
                if ((System.currentTimeMillis() - touchDownTime) < 200L) {
                    //单击
                    HikStat.onEvent(16391);
                    // A view at or past the left edge, x <= 0, counts as on the left side.
                    boolean isLeft = getX() <= 0;
                    setExpandedState(isLeft, !viewModel.isExpanded());
                    if (listener != null) {
                        listener.onExpanded(viewModel.isExpanded());
                    }
                    // Opening starts a five-second countdown with one message per second; any
                    // pending countdown message is removed first so repeated taps do not stack
                    // timers.
                    if (viewModel.isExpanded()) {
                        countdown = 5;
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                } else {
                    //拖动
                    HikStat.onEvent(16394);
                    // The Y position is saved as text, and refreshPosition reads it back on the
                    // next layout pass.
                    util.saveLocalDesc(String.valueOf(getY()));
                    // Snaps by where the view's x plus leftWidth falls: e.g. screen 1080, x=300,
                    // leftWidth=200 gives 500 < 540, so the view goes left.
                    boolean isleft = (getX()) + leftWidth < (screenWidth * 1.0 / 2);
                    setExpandedState(isleft, false);
                    util.saveLeft(isleft);
                }


                break;
        }


        // Consumes every event so that the down, move and up of a gesture all reach this listener.
        return true;
    }

    /**
     * Sets the side flags and expansion, hides the middle part, then places the view horizontally.
     * On the left it sits at 0 when open, or shifted left by leftWidth - collapsedWidth when
     * closed. On the right it sits flush with the screen's right edge when open, or pushed right
     * by that same amount when closed; e.g. screen 1080, viewWidth 400, leftWidth 300,
     * collapsedWidth 165 gives 1080 - 400 + 300 - 165 = 815.
     */
    public final void setExpandedState(boolean isLeft, boolean expandedState) {
        if (viewModel != null) {

            // setShowLeft also sets showRight, so both calls agree that showRight equals !isLeft.
            viewModel.setShowRight(!isLeft);
            viewModel.setShowLeft(isLeft);
            viewModel.setExpanded(expandedState);
            viewModel.setShowMiddle(false);


            if (isLeft) {
                if (expandedState) {
                    setTranslationX(0);
                } else {
                    setTranslationX(collapsedWidth - leftWidth);
                }
            } else {
                if (expandedState) {
                    setTranslationX(LocalInfo.getInstance().getScreenWidth() - viewWidth);
                } else {
                    setTranslationX(LocalInfo.getInstance().getScreenWidth() - viewWidth + leftWidth - collapsedWidth);
                }
            }
        }
    }

    public void reset() {
        if (presenter != null) {
            // Delegates to BasePresenter.release; both the ticker and the status request were
            // subscribed through that base class.
            presenter.release();
        }
    }

    public void setOnExpandedListener(OnExpandedListener listener) {
        this.listener = listener;
    }


    public void showByIsExpanded(boolean expanded) {

        // Keeps the current side and reports the resulting state to the listener; the parent click
        // and the countdown both call this to close the panel.
        setExpandedState(viewModel.isShowLeft(), expanded);
        if (listener != null) {
            listener.onExpanded(viewModel.isExpanded());
        }
    }

    public interface OnExpandedListener {

        void onExpanded(boolean isExpanded);
    }

    public void time() {
        if (presenter != null && viewModel != null) {
            presenter.time(viewModel);
        }
    }

    public void updateWatchOverServiceView() {
        if (presenter != null && viewModel != null) {
            presenter.loadStatus(viewModel);
        }
    }

    public static class MyHandler extends Handler {
        /**
         * A weak reference, so delayed countdown messages do not keep a discarded view alive.
         */
        public final WeakReference<WatchOverServiceView> contextWeakReference;

        public MyHandler(WatchOverServiceView watchOverServiceView) {
            contextWeakReference = new WeakReference<>(watchOverServiceView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message 1 is the only kind sent; each one counts down one second.
            if (msg.what == 1) {
                WatchOverServiceView watchOverServiceView = contextWeakReference.get();
                if (watchOverServiceView != null && watchOverServiceView.viewModel != null) {
                    watchOverServiceView.countdown--;
                    // E.g. with countdown 5, the first message at 1 s leaves 4, and the fifth, at
                    // 5 s, reaches 0 and collapses the panel without scheduling another.
                    if (watchOverServiceView.countdown <= 0) {
                        watchOverServiceView.showByIsExpanded(false);
                    } else {
                        sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }
        }
    }
}
