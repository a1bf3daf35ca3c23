package com.videogo.device;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers which devices the account has, as the players see them (DeviceInfoEx), and closes
 * their LAN logins. The list is read from the local device store, so it follows every refresh of
 * the device list.
 */
public class DeviceManager {

    private static DeviceManager instance;

    public static synchronized DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /**
     * All devices of the account, in the order the store keeps them.
     */
    public List<DeviceInfoEx> getDeviceList() {
        List<DeviceInfoEx> deviceInfoExList = new ArrayList<>();
        List<DeviceInfo> deviceInfos = DeviceRepository.getAllDevice(DeviceDataSource.ALL_FILTER).local();
        if (deviceInfos != null) {
            for (DeviceInfo deviceInfo : deviceInfos) {
                DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
                if (deviceInfoEx != null) {
                    deviceInfoExList.add(deviceInfoEx);
                }
            }
        }
        return deviceInfoExList;
    }

    /**
     * The device with the serial: an account device, else one found on the local network.
     */
    public DeviceInfoEx getDeviceInfoExById(String deviceSerial) {
        if (deviceSerial == null) {
            return null;
        }
        DeviceInfoEx deviceInfoEx = DeviceInfoEx.getCached(deviceSerial);
        if (deviceInfoEx != null) {
            return deviceInfoEx;
        }
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo != null) {
            return DeviceInfoEx.getInstance(deviceInfo);
        }
        return LanDeviceManage.getInstance().getLanDevice(deviceSerial);
    }

    /**
     * Whether the device is on the local network (known to the LAN registry).
     */
    public boolean isLan(DeviceInfoEx deviceInfoEx) {
        return deviceInfoEx != null
                && (deviceInfoEx.getLandevice() != null
                || LanDeviceManage.getInstance().getLanDevice(deviceInfoEx.getDeviceID()) != null);
    }

    public void clearDevicePlayType() {
        for (DeviceInfoEx deviceInfoEx : DeviceInfoEx.getAllCached()) {
            deviceInfoEx.setRealPlayType(0);
        }
    }

    /**
     * Closes the LAN login of every device in use.
     */
    public void logoutAllDevice() {
        logoutAllOldDevice(DeviceInfoEx.getAllCached());
    }

    public void logoutAllOldDevice(List<DeviceInfoEx> devices) {
        if (devices == null) {
            return;
        }
        for (DeviceInfoEx deviceInfoEx : devices) {
            deviceInfoEx.logoutDevice();
        }
    }
}
