package com.videogo.message;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.model.v3.device.DeviceInfo;

/**
 * Kinds of devices whose leave messages are kept per device rather than per group.
 */
public class MessageUtils {

    private static YSDeviceCategory category(String deviceSerial) {
        if (deviceSerial == null) {
            return null;
        }
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        return deviceInfo != null ? deviceInfo.getYsDeviceCategory() : null;
    }

    public static boolean isWatchDevice(String deviceSerial) {
        return category(deviceSerial) == YSDeviceCategory.Watch;
    }

    /**
     * Story machines (children's robots) play stories and talk with the phone.
     */
    public static boolean isStoryMachine(String deviceSerial) {
        return category(deviceSerial) == YSDeviceCategory.ChildRobot;
    }
}
