package com.videogo.alarm;

public class AlarmType {
}
