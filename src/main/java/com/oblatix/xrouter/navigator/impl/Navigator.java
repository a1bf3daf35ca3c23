package com.oblatix.xrouter.navigator.impl;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.oblatix.xrouter.XRouter;

/**
 * Opens a built route from the activity in front; with no activity the application context
 * starts it in a new task.
 */
public class Navigator {

    private final Postcard postcard;

    private final int requestCode;

    public Navigator(Postcard postcard, int requestCode) {
        this.postcard = postcard;
        this.requestCode = requestCode;
    }

    public void startActivity() {
        Activity activity = XRouter.getRouter().getActivityManager().getCurrentActivity();
        ARouter.getInstance().navigation(activity, postcard, requestCode, null);
    }
}
