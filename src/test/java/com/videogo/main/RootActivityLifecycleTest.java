/*
 * Checks the foreground and background switch that the app start hooks into activity lifecycle
 * callbacks. With the activity count at zero, setting up one plain activity must post one
 * ApplicationSwitchEvent with foreground true. Stopping that activity must post a second event
 * with false and set APP_IS_BACKGROUND. The subscriber records each event's flag in order.
 */
package com.videogo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.videogo.eventbus.mixedevent.ApplicationSwitchEvent;
import com.videogo.util.GlobalVariable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The start registers RootActivityLifecycle once; the app switches once each way. */
@RunWith(RobolectricTestRunner.class)
public class RootActivityLifecycleTest {

    private final List<Boolean> switches = new ArrayList<>();

    @Subscribe
    public void onSwitch(ApplicationSwitchEvent event) {
        switches.add(event.foreground);
    }

    @Test
    public void lastStopGoesToBackgroundOnce() {
        // Runs the staged start so the lifecycle callbacks are in place before any activity is
        // built.
        ApplicationInitializer.getInstance().checkApplicationInit();
        // Zero means no activity is started, so the next start is the first and switches to the
        // foreground.
        GlobalVariable.ACTIVITY_COUNT.set(0);
        EventBus.getDefault().register(this);
        try {
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
            assertEquals(1, switches.size());
            assertTrue(switches.get(0));
            assertFalse(GlobalVariable.APP_IS_BACKGROUND.get());

            // After stop the only activity is gone, so the second event must report the
            // background.
            controller.pause().stop();
            assertEquals(2, switches.size());
            assertFalse(switches.get(1));
            assertTrue(GlobalVariable.APP_IS_BACKGROUND.get());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
