package com.videogo.cameralist;

public class DeviceExtraInfoManager {
}
