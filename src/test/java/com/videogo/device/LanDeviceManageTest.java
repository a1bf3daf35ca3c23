package com.videogo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.videogo.hcnetsdk.jna.HCNetSDKByJNA;
import com.videogo.hcnetsdk.util.HcNetSdkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J129: a recorder on the local network is logged in to with its saved password and configured. */
@RunWith(RobolectricTestRunner.class)
public class LanDeviceManageTest {

    @Test
    public void aLanDeviceIsLoggedInToAndItsCompressionWritten() throws Exception {
        LanDeviceInfo lan = new LanDeviceInfo();
        lan.setSzSerialNO("DS0001");
        lan.setSzIPv4Address("127.0.0.1");
        lan.setDwPort(8000);
        LanDeviceManage.getInstance().addDeviceManual(lan);
        LanDevicePwdManage.getInstance().savePwd("DS0001", "abc12345");

        int userId = LanDeviceManage.getInstance().getLanDevice("DS0001").loginDevice();

        HCNetSDKByJNA.NET_DVR_COMPRESSIONCFG_V30 cfg = HcNetSdkUtils.getCompressionCfg(userId, lan);
        byte next = (byte) (cfg.struNormHighRecordPara.byVideoEncType == 1 ? 10 : 1);
        cfg.struNormHighRecordPara.byVideoEncType = next;
        assertTrue(HcNetSdkUtils.setCompressionCfg(userId, lan.getByStartChan(), cfg));
        assertEquals(next, HcNetSdkUtils.getCompressionCfg(userId, lan).struNormHighRecordPara.byVideoEncType);
    }
}
