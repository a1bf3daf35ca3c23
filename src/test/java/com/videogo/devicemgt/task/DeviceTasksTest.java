/*
 * Works against a fresh logged-in stub server for each test. Runs SetOfflineNotifyTask and then
 * DeleteDeviceTask on device C00000001. Each task reports through a listener into a one-slot array
 * that the test polls on the main looper. After each task the test reads the device from the cloud
 * again to see the change.
 */
package com.videogo.devicemgt.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.videogo.data.CloudTestSupport;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The device tasks change the device in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTasksTest {

    @Rule
    public final CloudTestSupport.ServerRule server = CloudTestSupport.loggedInServerRule();
    private final String[] result = new String[1];

    private static DeviceInfo device() throws Exception {
        // Each call fetches the device anew with remote(), so every check sees the server's
        // current state.
        return DeviceRepository.getDevice("C00000001", DeviceDataSource.ALL_FILTER).remote();
    }

    @Test
    public void theOfflineNoticeIsTurnedOnAndTheDeviceDeleted() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The task is run with 1 to turn the offline notice on, and its success callback must
        // report that same value.
        new SetOfflineNotifyTask(activity, device(), new SetOfflineNotifyTask.SetOfflineNotifyListener() {
            @Override
            public void onSetOfflineNotifySuccess(int offlineNotify) {
                result[0] = "notify " + offlineNotify;
            }

            @Override
            public void onSetOfflineNotifyFail(int errorCode, String errorDesc) {
                result[0] = "error " + errorCode;
            }
        }).execute(1);
        CloudTestSupport.waitFor(() -> result[0] != null);
        assertEquals("notify 1", result[0]);
        assertEquals(1, device().getStatusExtInfo().getOfflineNotify());

        // Reset so that the next wait ends only on the delete task's callback; the delete task is
        // given a freshly fetched device.
        result[0] = null;
        new DeleteDeviceTask(activity, new DeleteDeviceTask.OnDeleteDeviceListener() {
            @Override
            public void onDeviceDeleteSuccess() {
                result[0] = "deleted";
            }

            @Override
            public void onDeviceDeleteFail(int errorCode, String resultDes) {
                result[0] = "error " + errorCode;
            }
        }).execute(device());
        CloudTestSupport.waitFor(() -> result[0] != null);
        assertEquals("deleted", result[0]);
        try {
            // Once the device is deleted, this fetch must throw VideoGoNetSDKException; if it
            // returns normally, the test fails.
            device();
            fail("the deleted device is still in the cloud");
        } catch (VideoGoNetSDKException expected) {
        }
    }
}
