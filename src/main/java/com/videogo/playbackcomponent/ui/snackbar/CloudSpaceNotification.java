/*
 * Shows a full-screen overlay bar that slides down from the top of the activity content for one
 * cloud file and offers an add action. show() attaches the overlay to the activity content on
 * first use, slides the bar in over one second and schedules release() five seconds later; an
 * upward fling of more than FLIP_DISTANCE pixels also calls release(). release() hides the bar and
 * reports a cancel to the callback, while tapping the add button hides it and hands the current
 * file to the callback instead. Hiding moves the bar up by its measured height and then removes
 * the overlay from the content view, unless show() has run again by then. The showing flag is the
 * shared state that guards each of these paths.
 */
package com.videogo.playbackcomponent.ui.snackbar;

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

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.back.R;
import com.videogo.model.v3.cloud.CloudFile;

public class CloudSpaceNotification extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    /**
     * Minimum upward drop in pixels between the down and up events of a fling for it to count as a
     * dismiss swipe; only distance is checked, not velocity.
     */
    public static final float FLIP_DISTANCE = 50;

    public interface OnAddCollectCallback {
        void onAddCollectListener(CloudFile cloudFile);

        void onCancelCollectListener();
    }

    private OnAddCollectCallback mCollectCallback;

    private View mNotificationView;

    private CloudFile mCloudFile;

    private Activity mActivity;

    /**
     * Built with no looper argument, so it uses the constructing thread's looper and the timed
     * release runs on that thread; the constructor therefore needs a thread with a Looper.
     */
    private Handler handler = new Handler();

    /**
     * Releases the notification when the display time is over.
     */
    private Runnable releaseRunnable = new Runnable() {
        @Override
        public void run() {
            release();
        }
    };

    /**
     * Whether notification bar is showing
     */
    private boolean showing = false;

    /**
     * Kept so that show() can cancel a hide that is still running and reuse the overlay that is
     * still attached.
     */
    ObjectAnimator translateUpAnimator;

    TranslateAnimation slideInAnimation;

    GestureDetector gestureDetector;

    public CloudSpaceNotification(@NonNull Activity activity, CloudFile cloudFile, OnAddCollectCallback callback) {
        super(activity);
        mActivity = activity;
        mCloudFile = cloudFile;
        mCollectCallback = callback;
        // Inflated with this as parent but not attached, so the layout's own layout params apply;
        // addView attaches it afterwards.
        mNotificationView = LayoutInflater.from(activity).inflate(R.layout.cloudspace_notification_layout, this, false);
        ButterKnife.bind(this, mNotificationView);
        addView(mNotificationView);
        mNotificationView.setOnClickListener(this);
        mNotificationView.setOnTouchListener(this);

        gestureDetector = new GestureDetector(activity, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Y grows downward, so a positive difference means the finger moved up; e.g. down
                // at y=200 and up at y=120 gives 80 > 50, which releases the bar and reports a
                // cancel.
                if (e1.getY() - e2.getY() > FLIP_DISTANCE) {
                    release();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Also registered on the root view, so the id check ignores taps outside the button. The bar
     * starts hiding before the callback gets the file. The showing flag is cleared as the hide
     * starts.
     */
    @OnClick(R.id.add_collect_btn)
    public void onClick(View v) {
        if (v.getId() == R.id.add_collect_btn) {
            if (mCollectCallback != null) {
                dismiss();
                mCollectCallback.onAddCollectListener(mCloudFile);
            }
        }
    }

    /**
     * Display notification bar view.
     */
    public void show() {
        // A call while already showing does nothing, so it does not restart the five-second timer.
        if (!showing) {
            if (getParent() == null) {
                mActivity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else if (translateUpAnimator != null) {
                translateUpAnimator.cancel();
            }
            showing = true;
            startShowAnimation();
        }
    }

    /**
     * Does nothing while the activity is finishing. Clears the showing flag; the callback is not
     * touched here.
     */
    public void dismiss() {
        if (!mActivity.isFinishing()) {
            showing = false;
            startHideAnimation();
        }
    }

    public void release() {
        // Acts only while showing, so the timed release after an earlier dismiss, or a fling on a
        // bar already hiding, reports no cancel; e.g. tapping add and then waiting five seconds
        // yields only the add callback.
        if (!mActivity.isFinishing() && showing) {
            dismiss();
            if (mCollectCallback != null) {
                mCollectCallback.onCancelCollectListener();
            }
        }
    }

    private void startShowAnimation() {
        // Slides from one own height above (-1.0 relative to self) down to the rest position over
        // one second; fill-after keeps the end state.
        slideInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideInAnimation.setDuration(1000);
        slideInAnimation.setFillAfter(true);
        // Clears the translationY that an earlier hide animator left at minus the height;
        // otherwise the slide-in would end at that hidden spot.
        mNotificationView.setTranslationY(0);
        mNotificationView.startAnimation(slideInAnimation);

        // Removing first leaves at most one pending release, so the bar hides five seconds after
        // this show.
        handler.removeCallbacks(releaseRunnable);
        handler.postDelayed(releaseRunnable, 5000);
    }

    private void startHideAnimation() {
        // Animates the translationY property to minus the measured height, moving the bar fully
        // above its rest position; before measurement the height is 0 and the bar does not move.
        translateUpAnimator = ObjectAnimator.ofFloat(mNotificationView, "translationY", -getNotificationHeight());
        translateUpAnimator.setDuration(1000);
        translateUpAnimator.addListener(new ObjectAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!mActivity.isFinishing()) {
                    // 在动画执行完毕后要从父View中将自己移除 不然show会报错
                    final ViewGroup parent = (ViewGroup) mActivity.findViewById(android.R.id.content);
                    // Removal is posted instead of done inside the animator callback. It is
                    // skipped when show() has run again in the meantime.
                    parent.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!showing) {
                                parent.removeView(CloudSpaceNotification.this);
                            }
                        }
                    });
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        translateUpAnimator.start();
    }

    /**
     * Measured size of the inflated bar, not of the full-screen overlay; 0 until it has been
     * measured.
     */
    public int getNotificationHeight() {
        return mNotificationView.getMeasuredHeight();
    }

    public int getNotificationWidth() {
        return mNotificationView.getMeasuredWidth();
    }

    /**
     * Is showing.
     */
    public boolean iShowing() {
        return showing;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Replaces the file passed to onAddCollectListener on the next add tap.
     */
    public void setCloudFile(CloudFile cloudFile) {
        mCloudFile = cloudFile;
    }

    public void addView() {

    }
}
