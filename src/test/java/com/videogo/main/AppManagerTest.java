package com.videogo.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network facts that the network broadcast and the player share. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /** A new router asks once for the NAT type to be found again; the same router does not. */
    @Test
    public void routerChangeAsksOnceForNatDetection() {
        AppManager manager = AppManager.getInstance();
        manager.setWifiMacAddress("00:11:22:33:44:55");
        manager.isP2pNatTypeChanged();
        manager.setWifiMacAddress("00:11:22:33:44:55");
        assertFalse(manager.isP2pNatTypeChanged());
        manager.setWifiMacAddress("66:77:88:99:aa:bb");
        assertTrue(manager.isP2pNatTypeChanged());
        assertFalse(manager.isP2pNatTypeChanged());
    }
}
