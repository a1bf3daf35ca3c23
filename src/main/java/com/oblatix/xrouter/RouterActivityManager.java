package com.oblatix.xrouter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity in front, which is the one the router starts screens from (and the one that
 * gets the result of a screen opened with a request code).
 */
public class RouterActivityManager implements Application.ActivityLifecycleCallbacks {

    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /**
     * An activity gets its result before it is resumed, so a screen routed to from a result
     * handler starts from that activity, not from the one that just closed.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (activity != null) {
            currentActivity = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }
}
