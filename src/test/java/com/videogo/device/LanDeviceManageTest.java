package com.videogo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;
import com.videogo.hcnetsdk.jna.HCNetSDKByJNA;
import com.videogo.hcnetsdk.util.HcNetSdkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** A recorder on the local network is logged in to with its saved password and configured. */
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
        // Picks a value other than the current one, 10 if it is 1 and 1 otherwise, so the
        // read-back shows that the write took effect.
        byte next = (byte) (cfg.struNormHighRecordPara.byVideoEncType == 1 ? 10 : 1);
        cfg.struNormHighRecordPara.byVideoEncType = next;
        assertTrue(HcNetSdkUtils.setCompressionCfg(userId, lan.getByStartChan(), cfg));
        assertEquals(next, HcNetSdkUtils.getCompressionCfg(userId, lan).struNormHighRecordPara.byVideoEncType);
    }

    @Test
    public void aSecondLoginRebuildsTheCamerasOfADeviceWhoseSerialEndsInLetters() {
        LanDeviceInfo lan = new LanDeviceInfo();
        lan.setSzSerialNO("DS0002CCWR");
        LanDeviceManage.getInstance().addDeviceManual(lan);
        NET_DVR_DEVICEINFO_V30 answer = new NET_DVR_DEVICEINFO_V30();
        // The answer carries only the six-character serial DS0002, without the CCWR ending of the
        // registered serial.
        System.arraycopy("DS0002".getBytes(StandardCharsets.US_ASCII), 0, answer.sSerialNumber, 0, 6);
        answer.byChanNum = 1;
        answer.byStartChan = 1;

        LanDeviceManage.getInstance().updateDevice(answer, 7);
        // A second update with another user id must rebuild the cameras, leaving one for the
        // single channel rather than two.
        LanDeviceManage.getInstance().updateDevice(answer, 8);

        assertEquals(1, LanDeviceManage.getInstance().getLanCameras("DS0002CCWR").size());
    }
}
