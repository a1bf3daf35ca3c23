/*
 * Contract for a per-camera robot control manager: callers bind camera and device info and a
 * Handler, start control, send movement commands that return an int result code, feed stream
 * timing back through addStreamPtzLogInfo, and stop control for a device.
 */
package com.videogo.babycontrol;

import android.os.Handler;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.realplay.RealPlayerAdditionalInfo;

public interface IRobotControlManager {
    void addStreamPtzLogInfo(RealPlayerAdditionalInfo realPlayerAdditionalInfo);
    CameraInfoEx getCameraInfoEx();
    DeviceInfoEx getDeviceInfoEx();
    Handler getHandler();
    void setCameraInfo(CameraInfoEx cameraInfoEx, DeviceInfoEx deviceInfoEx);
    void setHandler(Handler handler);
    int setRobotControlCommand(String deviceId,int command, int speed, int action,String ptzControlCode);
    void setStreamType(int type);
    void startRobotControl();
    void stopRobotControl(String deviceId);
}
