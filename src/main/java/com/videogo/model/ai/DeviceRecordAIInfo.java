package com.videogo.model.ai;

public class DeviceRecordAIInfo {
}
