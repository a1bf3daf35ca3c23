/*
 * Tracks which activity is in front and times how long React Native pages stay shown, logging a
 * leave event and a cost event when a page is left. onPageResumed stores the front activity as a
 * weak reference; for EZReactActivity it also reads the private mBiz field by reflection and
 * stamps a start time. onRnPageShow records the entry file shown in the front activity and, when
 * it changes to a different entry, logs events for the old entry and restarts the timer.
 * onPagePaused logs the same pair of events. The two weak maps drop an activity's entry and start
 * time once it is destroyed or collected.
 */
package com.videogo.yssdk.app;

import android.app.Activity;
import android.text.TextUtils;

import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.ezvizlog.PageActionEvent;
import com.oblatix.ezvizlog.PageDeviceInfoManager;
import com.videogo.ezhybridnativesdk.EZReactActivity;
import com.videogo.reactnative.activity.EZReactBizActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

public class LifeCycleManager {

    /**
     * Created eagerly, so every caller shares one set of state.
     */
    private static LifeCycleManager INSTANCE = new LifeCycleManager();
    /**
     * Weak so a finished activity is not kept alive; get() can still return null afterwards.
     */
    private WeakReference<Activity> currentActivity;
    /**
     * Last mBiz value read in onPageResumed. It is only overwritten when an EZReactActivity
     * resumes, so it keeps the old value while a plain activity is in front, and it is null before
     * the first read.
     */
    private String rnBiz = null;
    /**
     * Entry file per activity; "" means no entry has been shown since onPageCreated.
     */
    private Map<Activity, String> rnEntryMap = new WeakHashMap<>();
    /**
     * Milliseconds at which the current stretch or entry started showing.
     */
    private Map<Activity, Long> rnShowTimeMap = new WeakHashMap<>();

    public static LifeCycleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Example: an EZReactBizActivity whose local class name is "ui.RnActivity", showing entry
     * "home", gives "ui.RnActivity_home". With a null or empty entry it gives the class name
     * alone.
     */
    private String getPageName(Activity activity) {
        if (null == activity) {
            return "";
        }
        if (activity instanceof EZReactBizActivity) {
            String entry = rnEntryMap.get(activity);
            if (TextUtils.isEmpty(entry)) {
                return activity.getLocalClassName();
            } else {
                return activity.getLocalClassName() + "_" + entry;
            }
        } else {
            return activity.getLocalClassName();
        }
    }

    /**
     * Climbs getParent() until an activity has no parent; null in gives null out.
     */
    private Activity getRootActivity(Activity activity) {
        if (activity != null) {
            if (activity.getParent() != null) {
                return getRootActivity(activity.getParent());
            } else {
                return activity;
            }
        }
        return activity;
    }


    public Activity getCurrentActivity() {
        if (null != currentActivity) {
            return currentActivity.get();
        } else {
            return null;
        }
    }

    public String getCurrentPageName() {
        if (null != currentActivity && null != currentActivity.get()) {
            return getPageName(currentActivity.get());
        }
        return "";
    }

    public String getCurrentRnBiz() {
        return rnBiz;
    }

    /**
     * For an activity nested inside a parent, this names the outermost parent, not the front
     * activity.
     */
    public String getRootPageName() {
        if (null != currentActivity && null != currentActivity.get()) {
            return getPageName(getRootActivity(currentActivity.get()));
        }
        return "";
    }

    /**
     * Resets the entry so the next onRnPageShow counts as a first show and logs nothing.
     */
    public void onPageCreated(Activity activity) {
        rnEntryMap.put(activity, "");
    }

    /**
     * Other activities keep their entries until their weak keys are collected.
     */
    public void onPageDestroyed(Activity activity) {
        if (activity instanceof EZReactActivity) {
            try {
                rnEntryMap.remove(activity);
                rnShowTimeMap.remove(activity);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * The start stamp is left in place; onPageResumed overwrites it, so each resumed stretch is
     * timed from its own resume. Example: resumed at 10000 ms, paused at 13500 ms, so the cost is
     * 3500 ms. Math.max stops a clock that went backwards from giving a negative value.
     */
    public void onPagePaused(Activity activity) {
        if (activity instanceof EZReactActivity) {
            Long curTime = rnShowTimeMap.get(activity);
            if (curTime != null && curTime > 0) {
                PageActionEvent leaveEv = new PageActionEvent(getPageName(activity), 1);
                PageActionEvent costEv = new PageActionEvent(getPageName(activity), 2, Math.max(System.currentTimeMillis() - curTime, 0));
                leaveEv.setDeviceInfo(PageDeviceInfoManager.getInstance().getPageDeviceSerial(activity, true), PageDeviceInfoManager.getInstance().getPageDeviceModel(activity, true));
                costEv.setDeviceInfo(PageDeviceInfoManager.getInstance().getPageDeviceSerial(activity, true), PageDeviceInfoManager.getInstance().getPageDeviceModel(activity, true));
                OblatixLog.log(leaveEv);
                OblatixLog.log(costEv);
            }
        }
    }

    /**
     * A null activity is ignored, and the front activity is left unchanged.
     */
    public void onPageResumed(Activity activity) {
        if (null != activity) {
            currentActivity = new WeakReference<Activity>(activity);
            if (activity instanceof EZReactActivity) {
                try {
                    // If the field is missing or is not a String, the Throwable is caught before
                    // the put, so the start time is not refreshed.
                    Field mBizField = EZReactActivity.class.getDeclaredField("mBiz");
                    mBizField.setAccessible(true);
                    rnBiz = (String) mBizField.get(activity);
                    rnShowTimeMap.put(activity, System.currentTimeMillis());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }


    /**
     * Works on the front activity, not on a passed one; if there is none, nothing happens.
     */
    public void onRnPageShow(String entryFile) {
        Activity activity = null;
        if (null != currentActivity) {
            activity = currentActivity.get();
        }
        if (activity != null) {
            String oldEntry = rnEntryMap.get(activity);
            // First entry: start the timer and record the entry, with no events. A repeat of the
            // same entry falls through both branches and does nothing.
            if (TextUtils.isEmpty(oldEntry)) {
                rnShowTimeMap.put(activity, System.currentTimeMillis());
                rnEntryMap.put(activity, entryFile);
                return;
            }
            if (!TextUtils.equals(oldEntry, entryFile)) {
                Long curTime = rnShowTimeMap.get(activity);
                if (curTime != null && curTime > 0) {
                    // getPageName still sees the old entry here, because the map is only updated
                    // below.
                    PageActionEvent leaveEv = new PageActionEvent(getPageName(activity), 1);
                    PageActionEvent costEv = new PageActionEvent(getPageName(activity), 2, Math.max(System.currentTimeMillis() - curTime, 0));
                    leaveEv.setDeviceInfo(PageDeviceInfoManager.getInstance().getPageDeviceSerial(activity, true), PageDeviceInfoManager.getInstance().getPageDeviceModel(activity, true));
                    costEv.setDeviceInfo(PageDeviceInfoManager.getInstance().getPageDeviceSerial(activity, true), PageDeviceInfoManager.getInstance().getPageDeviceModel(activity, true));
                    OblatixLog.log(leaveEv);
                    OblatixLog.log(costEv);
                    // Only reached when a positive start time exists; otherwise the old entry
                    // stays recorded.
                    rnShowTimeMap.put(activity, System.currentTimeMillis());
                    rnEntryMap.put(activity, entryFile);
                }
            }
        }
    }
}
