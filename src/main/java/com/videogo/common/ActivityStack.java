/*
 * Keeps a process-wide record of open activities in two places: an ordered list whose last entry
 * is the top of the stack, and a keyed map where each key holds at most one activity. Activities
 * enter and leave the list only through addActivity and removeActivity; the clear and finish
 * methods call finish() on entries but leave the list itself unchanged. The map is separate from
 * the list, and storing a second activity under a key finishes the first. All state lives in the
 * one instance that getInstance creates on first use.
 */
package com.videogo.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 应用程序Activity管理类
 *
 */

public class ActivityStack {

    /**
     * Ordered bottom to top: addActivity appends, so index size-1 is the current activity and
     * size-2 the one beneath it. Nothing here removes an entry except removeActivity.
     */
    public List<Activity> mActivitys = new ArrayList<Activity>();
    public static ActivityStack instance;
    /**
     * Keyed slots that are never mirrored into mActivitys; at most one activity per key.
     */
    public final HashMap<String, Activity> mSingleActivities = new HashMap<String, Activity>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public int getSize() {
        return mActivitys.size();
    }

    /**
     * Compares exact runtime classes, so an instance of a subclass of the given class does not
     * count as a match.
     */
    public boolean hasActivity(Class<? extends Activity> activity) {
        for (int i = 0; i < mActivitys.size(); i++) {
            if (mActivitys.get(i).getClass() == activity) {
                return true;
            }
        }
        return false;
    }

    /**
     * No bounds check: an index outside 0 to size-1 throws IndexOutOfBoundsException from the
     * list.
     */
    public Activity getActivity(int postion) {
        return mActivitys.get(postion);
    }

    public Activity getCurrentActivity() {
        if(this.mActivitys.size()>0){
            return this.mActivitys.get(this.mActivitys.size() - 1);
        }
        return null;
    }


    /**
     * With [A, B, C] this returns B; with one entry or none it returns null rather than the
     * current activity.
     */
    public Activity getLastActivity() {
        if (getInstance().getSize() > 1) {
            return this.mActivitys.get(this.mActivitys.size() - 2);
        } else {
            return null;
        }
    }

    /**
     * 从栈顶向下查找类名为className的Activity，并销毁其上方的Activity；isTopStop为true时它本身也销毁
     */
    public void clearFirstTop(String className, boolean isTopStop) {
        // -1 means "not found". The search covers every index down to 0, so a match at the bottom
        // still finishes everything above it.
        int finishLocation = -1;
        for (int i = this.mActivitys.size() - 1; i >= 0; i--) {
            if (this.mActivitys.get(i).getClass().getName().equals(className)) {
                finishLocation = i;
                break;
            }
        }
        if (finishLocation >= 0) {
            // Lowering the bound by one pulls the match itself into the loop below. For example,
            // with [A, B, C, D] and a match at index 1, false finishes D and C, while true also
            // finishes B.
            if (isTopStop) {
                finishLocation -= 1;
            }
            // finish() returns before the activity is destroyed, so the list keeps its size while
            // this loop runs.
            for (int i = this.mActivitys.size()-1; i > finishLocation; i--) {
                this.mActivitys.get(i).finish();
            }
        }
    }

    public void clerarTop(Class<? extends Activity> activityClass) {
        int finishLocation = -1;
        // There is no break, so the lowest matching index wins. Everything above that
        // first copy is finished, including later copies of the same class.
        for (int i = this.mActivitys.size() - 1; i >= 0; i--) {
            if (this.mActivitys.get(i).getClass().equals(activityClass)) {
                finishLocation = i;
            }
        }
        // Example: with [A, B, A, C] and class A, the lowest match is index 0, so C, the second A
        // and B are finished, and the bottom A stays.
        if (finishLocation >= 0) {
            for (int i = this.mActivitys.size()-1; i > finishLocation; i--) {
                this.mActivitys.get(i).finish();
            }
        }
    }

    /**
     * There is no duplicate check; adding the same instance twice lists it twice, and
     * removeActivity later drops both copies.
     */
    public void addActivity(Activity activity) {
        mActivitys.add(activity);
    }


    /**
     * A null key or activity makes this a no-op. Any previous occupant of the key is removed and
     * finished before the new one is stored, so storing an activity under the key it already holds
     * finishes that activity and then puts it back.
     */
    public void addSingleActivity(String key, Activity activity) {
        if (key != null && activity != null) {
            Activity previousActivity = this.getSingleActivities().get(key);
            if (previousActivity != null) {
                this.getSingleActivities().remove(key);
                previousActivity.finish();
            }
            this.getSingleActivities().put(key, activity);
        }
    }

    /**
     * Returns the field itself, so changes made through it alter this stack's map.
     */
    public HashMap<String, Activity> getSingleActivities() {
        return mSingleActivities;
    }

    /**
     * 关闭已打开的Activity
     */
    public void finishAllActivity() {
        // Finishes entries from bottom to top; the keyed map is not touched here, see
        // finishAllSingleActivitys.
        for (int i = 0; i < mActivitys.size(); i++) {
            Activity activity = mActivitys.get(i);
            activity.finish();
        }
    }

    /**
     * Finishes every entry whose exact class matches, not only the first, and again leaves them in
     * the list.
     */
    public void finishActivity(Class<? extends Activity> activityClass) {

        for (int i = 0; i < mActivitys.size(); i++) {
            Activity activity = mActivitys.get(i);
            if (activity.getClass() == activityClass) {
                activity.finish();
            }
        }

    }

    /**
     * Finishes each non-null value and then empties the map; unlike the list, the map is cleared
     * here.
     */
    public void finishAllSingleActivitys() {

        final Iterator<Map.Entry<String, Activity>> activityIterator = this
            .getSingleActivities().entrySet().iterator();

        if (activityIterator != null) {

            while (activityIterator.hasNext()) {
                Activity value = activityIterator.next().getValue();
                if (value != null) {
                    value.finish();
                }
            }
        }

        this.getSingleActivities().clear();

    }

    /**
     * 根据传入的上下文删除响应的activity
     *
     * @param context
     */
    public void removeActivity(Activity context) {
        // Matches by reference and keeps scanning after a hit, so every copy of the instance goes.
        // Iterator.remove lets the list shrink during the walk without a
        // ConcurrentModificationException.
        Iterator<Activity> iterator = mActivitys.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity == context) {
                iterator.remove();
            }
        }
    }

    /**
     * 根据传入的上下文删除响应的activity
     *
     * @param context
     */
    public void removeSingleActivity(Activity context) {
        // Only the first key found holding this instance is cleared, and the activity is not
        // finished. If the same activity sits under two keys, each call clears one of them.
        String keyForRemove = null;
        final Iterator<Map.Entry<String, Activity>> activityIterator = this
            .getSingleActivities().entrySet().iterator();
        if (activityIterator != null) {

            while (activityIterator.hasNext()) {
                Map.Entry<String, Activity> next = activityIterator.next();
                if (context == next.getValue()) {
                    keyForRemove = next.getKey();
                    break;
                }

            }
        }

        if (keyForRemove != null) {
            this.getSingleActivities().remove(keyForRemove);
        }


    }
}
