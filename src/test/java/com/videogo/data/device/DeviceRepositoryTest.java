package com.videogo.data.device;

import static org.junit.Assert.assertEquals;

import com.videogo.model.v3.device.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local store keeps every field of a device, also those that the Realm model ignores. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRepositoryTest {

    @Test
    public void aSavedDeviceKeepsItsSwitchStates() throws Exception {
        DeviceInfo device = new DeviceInfo();
        device.setDeviceSerial("C90000003");
        device.setName("Hall");
        device.setPrivacyStatus(1);
        device.setSecurityLightStatus(1);
        DeviceRepository.saveDevice(device).local();

        DeviceInfo saved = DeviceRepository.getDevice("C90000003").local();
        assertEquals("Hall", saved.getName());
        assertEquals(1, saved.getPrivacyStatus());
        assertEquals(1, saved.getSecurityLightStatus());
    }
}
