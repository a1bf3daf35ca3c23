/*
 * The defaults describe a finished, empty page: isFinished is 1 and records is an empty list.
 */
package com.videogo.playbackcomponent.http.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页设备录像：isFinished 为 1 时已查询完
 */
public class DeviceRecordsInfo {
    public int isFinished = 1;
    public List<DeviceRecord> records = new ArrayList<>();
}
