/*
 * After start-up init, calls two device navigator routes for one serial and checks that the
 * application started no activity. The calls must also return normally, because an exception would
 * fail the test.
 */
package com.videogo.xrouter.navigator;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.oblatix.xrouter.XRouter;
import com.videogo.main.ApplicationInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An outbound device route whose screen lives outside this app opens nothing, and its caller goes on. */
@RunWith(RobolectricTestRunner.class)
public class OutboundRoutesTest {

    @Test
    public void deviceRoutesWithoutTargetHereOpenNothing() {
        // The navigator comes from the router, so init runs first.
        ApplicationInitializer.getInstance().checkApplicationInit();
        DeviceSettingNavigator navigator = XRouter.getRouter().create(DeviceSettingNavigator.class);
        // Both route calls must return without throwing.
        navigator.toDeviceSettingActivity("C90000001");
        navigator.toDeviceUpgradeActivity("C90000001", true, false);
        // Null means neither route queued an intent on the application.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
