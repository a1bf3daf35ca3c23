package com.videogo.devicemgt.upgrade;

/**
 * Reading the user's automatic device upgrade setting.
 */
public interface DeviceAutoUpgradeContract {

    interface DeviceAutoUpgradeQueryListenter {
        /**
         * autoUpgrade is the setting the server reported (1 on, 0 off).
         */
        void onDeviceAutoUpgradeQueryListenter(int autoUpgrade);
    }
}
