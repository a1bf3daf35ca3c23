package com.videogo.devicemgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.data.CloudTestSupport;
import com.videogo.model.v3.device.DeviceCloudInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J127: the cloud-storage state of a camera is fetched once into the cache and cleared on logout. */
@RunWith(RobolectricTestRunner.class)
public class CloudStateHelperTest {

    private StubCloudServer server;

    @Before
    public void login() throws Exception {
        server = CloudTestSupport.startServer();
        CloudTestSupport.login(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theStateIsFetchedIntoTheCacheAndClearedOnLogout() throws Exception {
        CloudStateHelper.clearCloudInfo();
        assertNull(CloudStateHelper.getCloudInfoBySerial("C00000001", 1));
        CloudStateHelper.CloudStateHolder holder = CloudStateHelper.getHolder("C00000001", 1);

        CloudTestSupport.waitFor(() -> holder.state == CloudStateHelper.CloudStateHolder.RESULT);
        DeviceCloudInfo info = CloudStateHelper.getCloudInfoBySerial("C00000001", 1);
        assertEquals(1, info.getStatus());
        assertEquals(7, info.getValidDays());

        CloudStateHelper.clearCloudInfo();
        assertTrue(CloudStateHelper.mMap.isEmpty());
    }
}
