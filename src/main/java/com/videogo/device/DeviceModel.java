package com.videogo.device;

public class DeviceModel {
}
