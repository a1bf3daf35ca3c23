package com.videogo.deviceability;

public class DeviceAbilityXMLAnalysis {
}
