/*
 * Uses a fresh logged-in stub server for each test. Turns video encryption for device C00000001 on
 * with OpenEncryptTask and off with CloseEncryptTask. For each task it runs the main looper until
 * the listener fills the one-slot result, then reads the device from the cloud to check its
 * encrypt flag.
 */
package com.videogo.devicemgt.task;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.videogo.data.CloudTestSupport;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.DeviceInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Video encryption is turned on and off in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class EncryptTaskTest {

    @Rule
    public final CloudTestSupport.ServerRule server = CloudTestSupport.loggedInServerRule();
    private final String[] result = new String[1];

    private static int cloudEncrypt() throws Exception {
        // Reads the flag from a fresh remote fetch, not from a device object the test already
        // holds.
        return DeviceRepository.getDevice("C00000001", DeviceDataSource.ALL_FILTER).remote().getStatusInfo().getIsEncrypt();
    }

    @Test
    public void encryptionIsTurnedOnThenOff() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DeviceInfo device = DeviceRepository.getDevice("C00000001", DeviceDataSource.ALL_FILTER).remote();
        new OpenEncryptTask(activity, device, new OpenEncryptTask.OpenEncryptListener() {
            @Override
            public void onOpenEncryptSuccess() {
                result[0] = "on";
            }

            @Override
            public void onOpenEncryptFail(int errorNO, String resultDes) {
                result[0] = "error " + errorNO;
            }
        }).execute();
        CloudTestSupport.waitFor(() -> result[0] != null);
        assertEquals("on", result[0]);
        assertEquals(1, cloudEncrypt());
        // The open task must also set the flag on the DeviceInfo it was given, so the local object
        // agrees with the cloud.
        assertEquals(1, device.getStatusInfo().getIsEncrypt());

        // Cleared so that the wait below ends only on the close task's callback.
        result[0] = null;
        // The close task is built without a DeviceInfo and is run with the serial alone.
        new CloseEncryptTask(activity, new CloseEncryptTask.OnCloseEncryptListener() {
            @Override
            public void onCloseEncryptSuccess() {
                result[0] = "off";
            }

            @Override
            public void onCloseEncryptFail(int errorNO, String resultDes) {
                result[0] = "error " + errorNO;
            }
        }).execute("C00000001");
        CloudTestSupport.waitFor(() -> result[0] != null);
        assertEquals("off", result[0]);
        assertEquals(0, cloudEncrypt());
    }
}
