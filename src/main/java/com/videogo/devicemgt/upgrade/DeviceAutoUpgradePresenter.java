package com.videogo.devicemgt.upgrade;

public class DeviceAutoUpgradePresenter {
}
