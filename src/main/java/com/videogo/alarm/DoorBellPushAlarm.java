package com.videogo.alarm;

public class DoorBellPushAlarm {
}
