/*
 * Response bean whose device statuses sit one level down, in a nested object, next to the server's
 * change timestamp.
 */
package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.device.DeviceBatchStatus;

import java.util.List;

/**
 * Channel statuses of several devices changed since lastModifyTime.
 */
public class DeviceBatchStatusListResp extends BaseRespV3 {
    public DeviceBatchStatusVo deviceBatchStatusVo;
    public long lastModifyTime;

    public static class DeviceBatchStatusVo {
        public List<DeviceBatchStatus> deviceStatus;
    }
}
