package com.videogo.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Scales an activity's content view up when it opens and down when it closes, as the extras in
 * {@link AnimationConstants} of its intent ask: the open and close switches, the scale (one value
 * or per axis), the pivot and the window background colour. Key events are held back while an
 * animation runs when the activity is an {@link AnimationActivityListener}.
 */
public class ActivityAnimationHelper {

    public static final long DURATION = 300;

    /**
     * Grows the content from the given scale to full size.
     */
    public static void animScaleUp(final Activity activity, Intent intent) {
        if (!AnimationConstants.ENABLE_ANIMATION || intent == null
                || !intent.getBooleanExtra(AnimationConstants.ACTIVITY_ANIMATION_OPEN_ENABLE, false)) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        setBackground(activity, intent, AnimationConstants.ACTIVITY_ANIMATION_OPEN_COLOR);
        setPivot(content, intent);
        content.setScaleX(getScaleX(intent));
        content.setScaleY(getScaleY(intent));
        animate(activity, content, 1f, 1f, null);
    }

    /**
     * Shrinks the content to the given scale, then tells the listener; without an animation the
     * listener is told at once.
     */
    public static void animScaleDown(final Activity activity, Intent intent, final AbsAnimationListener listener) {
        View content = activity.findViewById(android.R.id.content);
        if (!AnimationConstants.ENABLE_ANIMATION || intent == null || content == null
                || !intent.getBooleanExtra(AnimationConstants.ACTIVITY_ANIMATION_CLOSE_ENABLE, false)) {
            if (listener != null) {
                listener.onAnimationStart();
                listener.onAnimationEnd();
            }
            return;
        }
        setBackground(activity, intent, AnimationConstants.ACTIVITY_ANIMATION_CLOSE_COLOR);
        setPivot(content, intent);
        animate(activity, content, getScaleX(intent), getScaleY(intent), listener);
    }

    public static void animate(final Activity activity, View content, float scaleX, float scaleY,
                               final AbsAnimationListener listener) {
        stopDispatchKeyEvent(activity, true);
        content.animate().scaleX(scaleX).scaleY(scaleY).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (listener != null) {
                            listener.onAnimationStart();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        stopDispatchKeyEvent(activity, false);
                        if (listener != null) {
                            listener.onAnimationEnd();
                        }
                    }
                }).start();
    }

    public static float getScaleX(Intent intent) {
        float scale = intent.getFloatExtra(AnimationConstants.ACTIVITY_ANIMATION_SCALE, 0f);
        return intent.getFloatExtra(AnimationConstants.ACTIVITY_ANIMATION_SCALE_X, scale);
    }

    public static float getScaleY(Intent intent) {
        float scale = intent.getFloatExtra(AnimationConstants.ACTIVITY_ANIMATION_SCALE, 0f);
        return intent.getFloatExtra(AnimationConstants.ACTIVITY_ANIMATION_SCALE_Y, scale);
    }

    public static void setPivot(View content, Intent intent) {
        if (intent.hasExtra(AnimationConstants.ACTIVITY_ANIMATION_PIVOTX)) {
            content.setPivotX(intent.getFloatExtra(AnimationConstants.ACTIVITY_ANIMATION_PIVOTX, 0f));
        }
        if (intent.hasExtra(AnimationConstants.ACTIVITY_ANIMATION_PIVOTY)) {
            content.setPivotY(intent.getFloatExtra(AnimationConstants.ACTIVITY_ANIMATION_PIVOTY, 0f));
        }
    }

    public static void setBackground(Activity activity, Intent intent, String colorKey) {
        if (intent.hasExtra(colorKey)) {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(intent.getIntExtra(colorKey, 0)));
        }
    }

    public static void stopDispatchKeyEvent(Activity activity, boolean stopped) {
        if (activity instanceof AnimationActivityListener) {
            ((AnimationActivityListener) activity).stopDispatchKeyEvent(stopped);
        }
    }
}
