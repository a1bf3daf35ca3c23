package com.videogo.device;

public class DeviceCategory {
}
