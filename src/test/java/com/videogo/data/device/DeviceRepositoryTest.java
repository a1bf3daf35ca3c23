/*
 * Runs four separate round trips. A device with its privacy and security-light switches goes
 * through the phone store. A device is saved under one user id and looked up under another. A
 * camera resource is read back by its group id. A stream server's public key is written to a
 * Parcel and read back. Each trip stores with one call, reads with another and compares fields.
 */
package com.videogo.data.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.VTMInfo;
import com.videogo.model.v3.device.VTMInfo$$Parcelable;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The local store keeps every field of a device, also those that the Realm model ignores; a parcel keeps them too. */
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

    /** Each account has its own store: user ids that begin alike do not share devices. */
    @Test
    public void anAccountDoesNotSeeTheDevicesOfAnother() throws Exception {
        // The two ids share their first five characters, 10001, so the second lookup checks that
        // the store is chosen by the whole id.
        LocalInfo.getInstance().setUserID("1000123");
        DeviceInfo device = new DeviceInfo();
        device.setDeviceSerial("C90000005");
        DeviceRepository.saveDevice(device).local();

        LocalInfo.getInstance().setUserID("1000145");
        // The device was never saved under this id, so the lookup must give null rather than the
        // first account's copy.
        assertNull(DeviceRepository.getDevice("C90000005").local());
    }

    @Test
    public void aCameraResourceIsSavedThoughNoResourceIsStoredForIt() throws Exception {
        CameraResourceInfo resource = new CameraResourceInfo();
        resource.resourceId = "R90000004";
        resource.deviceSerial = "C90000004";
        resource.channelNo = 1;
        // The read below finds the resource by this group id alone.
        resource.groupId = 904;
        DeviceRepository.saveCameraResource(resource).local();

        List<CameraResourceInfo> saved = DeviceRepository.getCameraResources(904).local();
        assertEquals(1, saved.size());
        assertEquals("C90000004", saved.get(0).deviceSerial);
    }

    @Test
    public void aStreamServerInAParcelKeepsItsPublicKey() {
        VTMInfo.PublicKeyInfo key = new VTMInfo.PublicKeyInfo();
        key.setKey("AQID");
        key.setVersion(2);
        VTMInfo server = new VTMInfo();
        server.setPublicKey(key);
        Parcel parcel = Parcel.obtain();
        new VTMInfo$$Parcelable(server).writeToParcel(parcel, 0);
        // Rewinds the parcel so the read starts where the write began.
        parcel.setDataPosition(0);

        // getParcel unwraps the VTMInfo that the generated CREATOR rebuilt from the parcel.
        VTMInfo copy = VTMInfo$$Parcelable.CREATOR.createFromParcel(parcel).getParcel();
        assertEquals("AQID", copy.getPublicKey().getKey());
        assertEquals(2, copy.getPublicKey().getVersion());
    }
}
