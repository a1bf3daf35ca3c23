package com.videogo.ptz;

import android.os.Handler;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.realplay.RealPlayerAdditionalInfo;

/**
 * Sends pan/tilt/zoom commands to one camera.
 */
public interface IPtzControlManager {
    void addStreamPtzLogInfo(RealPlayerAdditionalInfo realPlayerAdditionalInfo);
    CameraInfoEx getCameraInfoEx();
    DeviceInfoEx getDeviceInfoEx();
    Handler getHandler();
    void setCameraInfo(CameraInfoEx cameraInfoEx, DeviceInfoEx deviceInfoEx);
    void setHandler(Handler handler);
    /**
     * Blocks until the device answers. Returns 0 when the command was carried out, otherwise an
     * error code.
     */
    int setPtzCommand(int command, int speed, int action, String ptzControlCode);
    void setStreamType(int type);
    void startPtzControl();
    /**
     * After this call the manager rejects further commands.
     */
    void stopPtzControl();
}
