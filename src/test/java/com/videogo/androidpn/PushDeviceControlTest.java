/*
 * Checks that device-control pushes rewrite the status of a device already held in the local
 * repository. It also checks that they leave unknown serials alone. The test saves a device with
 * status 1, feeds in alarm messages built by push(), and reads the local copy back after each one.
 */
package com.videogo.androidpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.message.AlarmMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Device-state pushes change the cached device, and only a cached one. */
@RunWith(RobolectricTestRunner.class)
public class PushDeviceControlTest {

    @Test
    public void offlineAndSleepPushesSetTheCachedDeviceStatus() throws Exception {
        DeviceInfo device = new DeviceInfo();
        device.setDeviceSerial("C90000001");
        device.setStatus(1);
        DeviceRepository.saveDevice(device).local();

        // Alarm type 8 sets the cached status to 2, and type 7 sets it back to 1.
        PushDeviceControl.handleDeviceControlMessage(push("C90000001", 8));
        assertEquals(2, DeviceRepository.getDevice("C90000001").local().getStatus());
        PushDeviceControl.handleDeviceControlMessage(push("C90000001", 7));
        assertEquals(1, DeviceRepository.getDevice("C90000001").local().getStatus());

        // A serial that was never saved must not be created by the push.
        PushDeviceControl.handleDeviceControlMessage(push("C90000002", 8));
        assertNull(DeviceRepository.getDevice("C90000002").local());
    }

    /**
     * Builds an AlarmMessage with only the serial and alarm type set, and wraps it in the
     * AlarmLogInfoEx form that the handler takes.
     */
    private static AlarmLogInfoEx push(String deviceSerial, int alarmType) {
        AlarmMessage message = new AlarmMessage();
        message.setDeviceSerial(deviceSerial);
        message.setAlarmType(alarmType);
        return new AlarmLogInfoEx(message);
    }
}
