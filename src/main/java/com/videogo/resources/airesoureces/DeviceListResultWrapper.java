package com.videogo.resources.airesoureces;

import com.videogo.model.v3.device.DeviceInfo;

import java.util.List;

/**
 * The device list fetched for one group, tagged with the group's id.
 */
public class DeviceListResultWrapper {
    public int groupId;
    public List<DeviceInfo> result;
}
