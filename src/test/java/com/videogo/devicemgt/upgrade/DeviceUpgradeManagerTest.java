/*
 * Logs in to a fresh stub server and fetches the device upgrade offers, which must be exactly one,
 * for C00000001. It hands them to DeviceUpgradeManager to download and runs the main looper until
 * that offer's package file exists.
 */
package com.videogo.devicemgt.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.videogo.data.CloudTestSupport;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.model.v3.configuration.DeviceUpgradeConfig;
import com.videogo.util.FileUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The upgrade packages the cloud offers for the user's devices are kept on the phone. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUpgradeManagerTest {

    @Rule
    public final CloudTestSupport.ServerRule server = CloudTestSupport.loggedInServerRule();

    @Test
    public void theOfferedPackageIsDownloaded() throws Exception {
        // Deletes any earlier packages so that the wait below cannot pass on a file left from a
        // previous run.
        FileUtil.deleteFiles(DeviceUpgradeManager.getDeviceUpgradePackageDir());
        List<DeviceUpgradeConfig> configs = SystemConfigRepository.getDeviceUpgradeInfos().remote();
        assertEquals(1, configs.size());
        DeviceUpgradeConfig config = configs.get(0);
        assertEquals("C00000001", config.deviceSerial);

        // The call must report true; the file itself appears later, which is why the test then
        // waits.
        assertTrue(DeviceUpgradeManager.getInstance(RuntimeEnvironment.getApplication())
                .startDeviceUpgradeDownload(configs));

        CloudTestSupport.waitFor(() -> DeviceUpgradeManager.isDeviceUpgradefileExists(config));
    }
}
