package com.videogo.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.videogo.eventbus.mixedevent.ApplicationSwitchEvent;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Counts the started activities in GlobalVariable.ACTIVITY_COUNT. The first start after none marks
 * the app as in the foreground, the last stop as in the background; each switch is posted as an
 * ApplicationSwitchEvent with the time spent in the state that ends.
 */
public class RootActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "RootActivityLifecycle";

    /**
     * Time of the last switch between foreground and background, shared by all instances.
     */
    public static long switchTime = System.currentTimeMillis();

    public final String processName;

    public RootActivityLifecycle(String processName) {
        this.processName = processName;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        int count = GlobalVariable.ACTIVITY_COUNT.get() + 1;
        GlobalVariable.ACTIVITY_COUNT.set(count);
        if (count == 1) {
            onSwitch(true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        int before = GlobalVariable.ACTIVITY_COUNT.get();
        GlobalVariable.ACTIVITY_COUNT.set(Math.max(0, before - 1));
        if (before == 1) {
            onSwitch(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private void onSwitch(boolean foreground) {
        long now = System.currentTimeMillis();
        long duration = now - switchTime;
        switchTime = now;
        GlobalVariable.APP_IS_BACKGROUND.set(!foreground);
        LogUtil.d(TAG, processName + (foreground ? " foreground after " : " background after ") + duration + " ms");
        EventBus.getDefault().post(new ApplicationSwitchEvent(foreground, duration));
    }
}
