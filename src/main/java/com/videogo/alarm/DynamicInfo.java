package com.videogo.alarm;

public class DynamicInfo {
}
