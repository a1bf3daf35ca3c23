/*
 * Pairs an integer operation type, 0 unless set, with the device it applies to; both fields are
 * public and also have plain accessors.
 */
package com.videogo.cameralist;

import com.videogo.device.DeviceInfoEx;

public class FastOperationInfo {
    public int typeOperation = 0;
    public DeviceInfoEx deviceInfo;

    public FastOperationInfo(int typeOperation, DeviceInfoEx deviceInfo) {
        this.typeOperation = typeOperation;
        this.deviceInfo = deviceInfo;
    }

    public DeviceInfoEx getDeviceInfo() {
        return deviceInfo;
    }

    public int getTypeOperation() {
        return typeOperation;
    }

    public void setDeviceInfo(DeviceInfoEx deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setTypeOperation(int typeOperation) {
        this.typeOperation = typeOperation;
    }
}
