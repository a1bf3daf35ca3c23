package com.videogo.alarm;

public class AlarmLogInfoManager {
}
