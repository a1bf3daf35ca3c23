package com.videogo.devicemgt;

public class DeviceInfoCtrl {
}
