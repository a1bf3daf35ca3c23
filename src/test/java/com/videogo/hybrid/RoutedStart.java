package com.videogo.hybrid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.oblatix.xrouter.XRouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Routes start screens from the screen in front (XRouter's current activity), as in the app. */
public final class RoutedStart {

    private RoutedStart() {
    }

    /**
     * A screen of this test in front, for the next route to start from. The app registers its
     * router in the background while it starts, so the screen is shown again until the router
     * has seen it.
     */
    public static Activity screenInFront() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        long end = System.currentTimeMillis() + 10000;
        while (XRouter.getRouter().getActivityManager().getCurrentActivity() != controller.get()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the router never saw the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            controller.pause().resume();
        }
        return controller.get();
    }

    /** The screen the last route started, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
