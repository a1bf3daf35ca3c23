/*
 * Pairs a device serial with a list of channel statuses in public fields, without accessors.
 */
package com.videogo.model.v3.device;

import java.util.List;

public class DeviceBatchStatus {
    public String deviceSerial;
    public List<DeviceChannelStatus> channelNos;
}
