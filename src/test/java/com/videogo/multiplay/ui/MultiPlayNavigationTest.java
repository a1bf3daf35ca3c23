/*
 * Checks that the multi-play service, which the router's navigator returns, starts
 * MultiPlayActivity with its arguments carried as intent extras. The first test passes a host
 * activity and reads the intent that host started. The second passes no host and reads the intent
 * from an activity that was first pushed on ActivityStack, so that push has to come before the
 * call.
 */
package com.videogo.multiplay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.oblatix.xrouter.XRouter;
import com.videogo.common.ActivityStack;
import com.videogo.xrouter.navigator.MultiplayNavigator;
import com.videogo.xrouter.service.MultiPlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The router service opens the grid for a group, a camera or an NVR. */
@RunWith(RobolectricTestRunner.class)
public class MultiPlayNavigationTest {

    @Test
    public void theServiceOpensTheGridWithTheChosenCameras() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The service is resolved through the router for each test, so MultiplayNavigator must be
        // routable once the Robolectric app is up.
        MultiPlayService service = XRouter.getRouter().create(MultiplayNavigator.class).getMultiPlayService();

        // All three trailing flags are true here, and the test checks that two of them arrive as
        // EXTRA_FLAG and EXTRA_NVR_COLLECT. Group 2, device "N00000003" and channel 1 land in the
        // matching extras.
        service.startMultiPlay(host, 2, "N00000003", 1, true, true, true);

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MultiPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("N00000003", intent.getStringExtra("com.telnetix.EXTRA_DEVICE_ID"));
        assertEquals(1, intent.getIntExtra("com.telnetix.EXTRA_CHANNEL_NO", -1));
        assertEquals(2, intent.getIntExtra("com.telnetix.EXTRA_GROUP_ID", -1));
        assertTrue(intent.getBooleanExtra("com.telnetix.EXTRA_FLAG", false));
        assertTrue(intent.getBooleanExtra("com.telnetix.EXTRA_NVR_COLLECT", false));
        assertEquals(MultiPlayActivity.class.getSimpleName(), service.getMultiPlayName());
    }

    @Test
    public void withoutAHostPageTheTopActivityStartsIt() {
        // Pages of the app put themselves on the activity stack (RootActivity.onCreate).
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent below is read from this activity, so the test depends on this push, as there
        // is no host to start from.
        ActivityStack.getInstance().addActivity(top);
        MultiPlayService service = XRouter.getRouter().create(MultiplayNavigator.class).getMultiPlayService();

        // The six-argument overload with a null host, a null device and channel -1. Only group id
        // 1 is checked on the resulting intent.
        service.startMultiPlay(null, 1, null, -1, false, false);

        Intent intent = shadowOf(top).getNextStartedActivity();
        assertEquals(MultiPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("com.telnetix.EXTRA_GROUP_ID", -1));
    }
}
