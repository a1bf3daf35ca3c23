/*
 * V3 response for devices with frequent alarms; devices holds one string per device.
 */
package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import java.util.List;

/**
 * 报警频繁的设备
 */
public class AlarmsFrequentDevicesResp extends BaseRespV3 {
    public List<String> devices;
}
