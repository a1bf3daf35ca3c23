/*
 * Shows a notification as a full-screen overlay on the activity's content view and dismisses it
 * after five seconds or on an upward fling. The content is slid down from above, then slid back up
 * before the overlay is removed. showWithAnimation sets showing, puts the child into the inflated
 * container, attaches this view, and calls startAutoDismiss. That method runs the slide-in and
 * schedules dismissRunnable. release is reached from the timer or a fling, and only acts while
 * showing is true. It calls dismiss, which calls animateOut; when that animation ends, a posted
 * task removes the overlay from android.R.id.content. show attaches the view without animation or
 * timer and leaves showing false, so release ignores it.
 */
package com.videogo.playbackcomponent.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.videogo.back.R;

/**
 * Handles display of a single notification item.
 */
public class NotificationView extends FrameLayout implements View.OnTouchListener {

    /*
     * Minimum upward fling distance, in pixels, that dismisses the notification
     */
    public static final float FLIP_DISTANCE = 50.0F;
    /**
     * Supplies the inflater, the content view used for attaching and removing the overlay, and the
     * isFinishing checks that stop each dismissal step once the activity is finishing.
     */
    public Activity activity;
    public GestureDetector gestureDetector; // Detects upward flings to dismiss
    public ViewGroup container; // The inflated layout which holds the notification's content
    public TranslateAnimation showAnimator;
    public ObjectAnimator hideAnimator;
    /**
     * Notified from release only when a showing notification is dismissed. May be null, which is
     * checked before each call.
     */
    public OnAddCollectCallback callback;

    public NotificationView(Activity activity) {
        super(activity);
        this.activity = activity;

        // Inflated with attachToRoot false so the next line can add it explicitly.
        container = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.notification_view_layout, this, false);

        // Must call super: this class's addView(View) forwards into container, so a plain addView
        // here would try to add the container to itself.
        super.addView(container);
        // Touches on the content go to onTouch, which hands them to the gesture detector below.
        container.setOnTouchListener(this);

        gestureDetector = new GestureDetector(activity, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                // Check movement along the Y-axis. If it exceeds
                // FLIP_DISTANCE, dismiss the notification.
                if (e1.getY() - e2.getY() > FLIP_DISTANCE) {
                    // Reached when the finger lifts more than 50 px above where it went down. For
                    // example, down at y=300 and up at y=230 gives 70.
                    release();
                    return true;
                }

                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }
        });

    }

    @Override
    public void addView(View child) {
        // Children added through this one-argument overload go into the container, so they move
        // with the show and hide animations.
        container.addView(child);
    }

    public final void animateOut() {
        // Moves the container up by its own measured height; a height of 120 px ends at
        // translationY -120. Before the first layout pass the height is 0 and nothing moves.
        hideAnimator = ObjectAnimator.ofFloat(container, "translationY", -(getNotificationHeight()));
        hideAnimator.setDuration(1000);
        hideAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (activity.isFinishing()) {
                    return;
                }
                ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                // Removal is posted rather than done inside the animation callback, so the view
                // tree changes on a later pass of the message loop.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        contentView.removeView(NotificationView.this);
                        showing = false;
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        hideAnimator.start();

    }

    /**
     * Starts the hide animation only. It leaves showing and the callback untouched, which release
     * handles.
     */
    public void dismiss() {
        if (activity.isFinishing())
            return;
        animateOut();
    }

    /**
     * Retrieves the measured height of the notification content.
     * 
     * @return The height of the view, in pixels.
     */
    public int getNotificationHeight() {
        // Stays 0 until the view has been measured.
        return container.getMeasuredHeight();
    }

    public int getNotificationWidth() {
        return container.getMeasuredWidth();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning the detector's result reports whether it consumed the event, such as a fling
        // that dismissed.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Clearing showing means a later call does nothing, whether it comes from the timer firing
     * after a fling or from a second fling. The pending dismissRunnable is left queued but becomes
     * a no-op.
     */
    public void release() {
        if (activity.isFinishing())
            return;
        if (showing) {
            dismiss();
            if (callback != null) {
                callback.onCancelCollectListener();
            }
            showing = false;
        }
    }

    public void show(View v) {
        container.addView(v);
        // MATCH_PARENT in both directions makes the overlay cover the whole content area.
        activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // whether current notification is showing
    public boolean showing = false;
    /**
     * Created without an explicit Looper, so it posts to the looper of the thread that constructs
     * this view.
     */
    public Handler handler = new Handler();

    // Runnable for delay dismissing notification
    public Runnable dismissRunnable = new Runnable() {

        @Override
        public void run() {
            release();
        }
    };

    public void showWithAnimation(View v) {

        // Set before attaching so that the timer or a fling can dismiss this notification through
        // release.
        showing = true;
        container.addView(v);
        activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        startAutoDismiss();
    }

    public final void startAutoDismiss() {
        // The y offset goes from -1 to 0 of the container's own height, so it starts fully above
        // its resting place. setFillAfter keeps the end position after the animation finishes.
        showAnimator = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        showAnimator.setDuration(1000L);
        showAnimator.setFillAfter(true);
        container.startAnimation(showAnimator);

        // Removing the callback first makes repeated calls restart the 5000 ms countdown instead
        // of queuing several dismissals.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 5000);
    }

    /**
     * Implemented by callers to learn that a showing notification was dismissed through release.
     */
    public interface OnAddCollectCallback {
        public void onCancelCollectListener();
    }

}
