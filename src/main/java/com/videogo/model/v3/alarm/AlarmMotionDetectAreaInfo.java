package com.videogo.model.v3.alarm;

public class AlarmMotionDetectAreaInfo {
}
