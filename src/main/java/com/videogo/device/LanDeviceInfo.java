package com.videogo.device;

public class LanDeviceInfo {
}
