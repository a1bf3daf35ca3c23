/*
 * Extends NestedScrollView with a two-value scroll state that a listener can observe. Each scroll
 * position change and each fling marks the view as dragging and restarts a 200 ms main-thread
 * timer. If no further activity arrives before it fires, the state falls back to idle.
 * setScrollState notifies OnScrollStateListener only on real transitions, so one continuous scroll
 * gives one dragging and one idle callback. The last raw touch action is also kept for callers.
 */
package com.videogo.home.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * @Description: 可监听触摸动作的NestedScrollView
 */
public class ObservableScrollView extends NestedScrollView {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public OnScrollStateListener scrollStateListener;
    /**
     * Starts at 0, which is SCROLL_STATE_IDLE.
     */
    public int scrollState;
    public int motionEventAction;

    /**
     * Runs on the main looper, so listener callbacks from the timer arrive on the UI thread.
     */
    public Handler scrollHandler = new Handler(Looper.getMainLooper()){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Message code 1 is the timer posted by onScrollActivity.
                    if(msg.what == 1) {
                        setScrollState(SCROLL_STATE_IDLE);
                    }
                }
    };

    public final void onScrollActivity() {

        setScrollState(SCROLL_STATE_DRAGGING);

        // Dropping the pending message first restarts the countdown. Example: scroll changes at 0,
        // 100 and 150 ms lead to idle at about 350 ms. The message code SCROLL_STATE_DRAGGING is
        // 1, matching the handler's check.
        scrollHandler.removeCallbacksAndMessages(null);
        scrollHandler.sendEmptyMessageDelayed(SCROLL_STATE_DRAGGING, 200);
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        onScrollActivity();
    }

    public int getMotionEventAction() {
        return motionEventAction;
    }

    public int getScrollState() {
        return scrollState;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the queue here keeps a pending timer from reporting idle after the view has
        // left the window.
        scrollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        onScrollActivity();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // This is the raw getAction value, which for secondary-pointer events also carries pointer
        // index bits.
        motionEventAction = ev.getAction();
        Log.d("TestBehavior","motionEventAction:" + motionEventAction);

        return super.onTouchEvent(ev);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollStateListener(OnScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    public void setScrollState(int scrollState) {
        // Repeated calls with the same state are ignored, so the restarts during dragging do not
        // re-notify.
        if(scrollState != this.scrollState) {
            this.scrollState = scrollState;
            if(null != scrollStateListener) {
                scrollStateListener.onScrollStateChanged(this, scrollState);
            }
        }
    }

    public interface OnScrollStateListener {
        void onScrollStateChanged(NestedScrollView scrollView, int scrollState);
    }
}
