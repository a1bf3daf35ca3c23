/*
 * Extends the biz activity to scale up on every start and scale down before finishing, using
 * ActivityAnimationHelper with the launch intent. While stopDispatchKeyEvent(true) is in effect,
 * every key event is consumed and dropped.
 */
package com.videogo.reactnative.activity;

import android.view.KeyEvent;

import com.videogo.anim.AbsAnimationListener;
import com.videogo.anim.ActivityAnimationHelper;
import com.videogo.anim.AnimationActivityListener;

public class EZTransReactBizActivity extends EZReactBizActivity implements AnimationActivityListener {

    public boolean keyDispatchStopped = false;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyDispatchStopped) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void finish() {
        // If the activity is already finishing, super.finish runs at once; otherwise the real
        // finish waits until the scale-down animation ends.
        if(isFinishing()) {
            super.finish();
        } else {
            ActivityAnimationHelper.animScaleDown(this, getIntent(), new AbsAnimationListener() {
                @Override
                public void onAnimationEnd() {
                    EZTransReactBizActivity.super.finish();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, including returns from the background.
        ActivityAnimationHelper.animScaleUp(this, getIntent());
    }

    @Override
    public void stopDispatchKeyEvent(boolean stopped) {
        this.keyDispatchStopped = stopped;
    }

}
