package com.videogo.data.device;

import static org.junit.Assert.assertEquals;

import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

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

    @Test
    public void aCameraResourceIsSavedThoughNoResourceIsStoredForIt() throws Exception {
        CameraResourceInfo resource = new CameraResourceInfo();
        resource.resourceId = "R90000004";
        resource.deviceSerial = "C90000004";
        resource.channelNo = 1;
        resource.groupId = 904;
        DeviceRepository.saveCameraResource(resource).local();

        List<CameraResourceInfo> saved = DeviceRepository.getCameraResources(904).local();
        assertEquals(1, saved.size());
        assertEquals("C90000004", saved.get(0).deviceSerial);
    }
}
