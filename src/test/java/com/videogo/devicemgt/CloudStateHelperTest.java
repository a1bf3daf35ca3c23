/*
 * Logs in to a fresh stub server for each test through the rule and empties CloudStateHelper's
 * cache. It then starts a fetch for camera C00000001 on channel 1 and runs the main looper until
 * that camera's holder reports RESULT.
 */
package com.videogo.devicemgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.videogo.data.CloudTestSupport;
import com.videogo.model.v3.device.DeviceCloudInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cloud-storage state of a camera is fetched once into the cache and cleared on logout. */
@RunWith(RobolectricTestRunner.class)
public class CloudStateHelperTest {

    @Rule
    public final CloudTestSupport.ServerRule server = CloudTestSupport.loggedInServerRule();

    @Test
    public void theStateIsFetchedIntoTheCacheAndClearedOnLogout() throws Exception {
        CloudStateHelper.clearCloudInfo();
        // Right after clearing, nothing is cached, so the lookup gives null.
        assertNull(CloudStateHelper.getCloudInfoBySerial("C00000001", 1));
        CloudStateHelper.CloudStateHolder holder = CloudStateHelper.getHolder("C00000001", 1);

        CloudTestSupport.waitFor(() -> holder.state == CloudStateHelper.CloudStateHolder.RESULT);
        DeviceCloudInfo info = CloudStateHelper.getCloudInfoBySerial("C00000001", 1);
        assertEquals(1, info.getStatus());
        // These are the values the stub server holds for this camera.
        assertEquals(7, info.getValidDays());

        CloudStateHelper.clearCloudInfo();
        // Clearing must leave the helper's map with no entries.
        assertTrue(CloudStateHelper.mMap.isEmpty());
    }

    @Test
    public void aRefreshThatFailsKeepsTheCachedState() throws Exception {
        CloudStateHelper.clearCloudInfo();
        CloudStateHelper.getCloudInfoBySerial("C00000001", 1);
        CloudStateHelper.CloudStateHolder holder = CloudStateHelper.getHolder("C00000001", 1);
        CloudTestSupport.waitFor(() -> holder.state == CloudStateHelper.CloudStateHolder.RESULT);

        // With the server stopped, the new task's request fails; the holder still reaches RESULT,
        // and the state cached by the first fetch must remain.
        server.stop();
        new CloudStateHelper.GetCloudDeviceInfoTask("C00000001", 1).execute();
        CloudTestSupport.waitFor(() -> holder.state == CloudStateHelper.CloudStateHolder.RESULT);

        assertEquals(1, CloudStateHelper.getCloudInfoBySerial("C00000001", 1).getStatus());
    }
}
