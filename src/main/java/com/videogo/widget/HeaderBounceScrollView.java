/*
 * Stretches a header view when the user pulls down while the scroll view is at the top, then
 * animates it back to its resting height on release. bounceState is 1 when idle, 2 while pulling
 * and 3 while the return animation runs. onMeasure records the resting height only when idle, and
 * every height change goes through setHeaderViewHeight, which also reports it to the listener.
 * Without a header set by setHeaderView, touches behave as in a plain ScrollView.
 */
package com.videogo.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

public class HeaderBounceScrollView extends ScrollView {
    public ValueAnimator bounceAnimator;
    public float touchStartY;
    public int headerFullHeight;
    public int startHeaderHeight;
    public View headerView;
    public int bounceState = 1;
    public HeaderViewListener headerViewListener;

    /**
     * Writes the height into the header's layout params and relayouts; the listener gets the
     * height and its ratio to the resting height, e.g. 300 over 200 gives 1.5.
     */
    private void setHeaderViewHeight(int height) {
        headerView.getLayoutParams().height = height;
        headerView.requestLayout();
        if (headerViewListener != null) {
            headerViewListener.onBounce(height, (float) height / headerFullHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only idle measurements count, so a stretched or animating header never becomes the
        // resting height.
        if (headerView != null && bounceState == 1) {
            headerFullHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (headerView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Cancelling fires the animator's end callback, which sets the state to idle.
                // Setting 2 after it, when at the top, keeps pulling in effect.
                cancelBounceAnimation();
                bounceState = getScrollY() == 0 ? 2 : 1;
                touchStartY = event.getY();
                // A positive layout height means the header is still stretched from an earlier
                // gesture; otherwise, such as for wrap_content's negative constant, the resting
                // height is the start.
                startHeaderHeight = headerView.getLayoutParams().height > 0 ? headerView.getLayoutParams().height : headerFullHeight;
                return super.onTouchEvent(event);
            }
            case MotionEvent.ACTION_MOVE: {
                // A gesture that scrolled content and then reaches the top switches to pulling
                // here, re-anchoring touchStartY so the stretch starts from zero.
                if (getScrollY() == 0 && bounceState != 2) {
                    bounceState = 2;
                    touchStartY = event.getY();
                    startHeaderHeight = headerView.getLayoutParams().height > 0 ? headerView.getLayoutParams().height : headerFullHeight;
                }
                if (bounceState == 2) {
                    float endY = event.getY();
                    float move = endY - touchStartY;
                    // Only downward movement stretches, at half the finger distance: a 120 px pull
                    // adds 60 px. Upward movement falls through to normal scrolling.
                    if (move >= 0) {
                        move = move * 0.5f;
                        setHeaderViewHeight((int) (startHeaderHeight + move));
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Releasing a pull starts the return; the state stays 2 until the animator's start
                // callback sets 3.
                if (bounceState == 2) {
                    startBounceAnimation();
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setHeaderViewListener(HeaderViewListener headerViewListener) {
        this.headerViewListener = headerViewListener;
    }

    public HeaderBounceScrollView(Context context) {
        this(context, null);
    }

    public HeaderBounceScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderBounceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void cancelBounceAnimation() {
        if (bounceAnimator != null) {
            bounceAnimator.cancel();
            bounceAnimator = null;
        }
    }

    /**
     * Does nothing while an animator exists. Animates from the current height, or the resting
     * height if none is set, to the resting height over the platform's short animation time,
     * decelerating.
     */
    public final void startBounceAnimation() {
        if (bounceAnimator == null) {
            bounceAnimator = ValueAnimator.ofInt(headerView.getLayoutParams().height > 0 ? headerView.getLayoutParams().height : headerFullHeight, headerFullHeight);
            bounceAnimator.setDuration(getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));
            bounceAnimator.setInterpolator(new DecelerateInterpolator());
            bounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setHeaderViewHeight((int) animation.getAnimatedValue());
                }
            });
            bounceAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    bounceState = 3;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Back to idle, and the reference is cleared so the next release can build a
                    // new animator.
                    bounceState = 1;
                    bounceAnimator = null;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            bounceAnimator.start();
        }
    }

    public interface HeaderViewListener {
        void onBounce(int currentHeaderHeight, float percent);
    }
}
