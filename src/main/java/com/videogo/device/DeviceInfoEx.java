package com.videogo.device;

public class DeviceInfoEx {
}
