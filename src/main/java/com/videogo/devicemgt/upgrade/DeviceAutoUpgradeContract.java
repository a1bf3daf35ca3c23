package com.videogo.devicemgt.upgrade;

public interface DeviceAutoUpgradeContract {
}
