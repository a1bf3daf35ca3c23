package com.videogo.http.bean.v3.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.cloud.CloudActivityInfo;

import java.util.Map;

/**
 * Cloud storage activities of devices, by device serial.
 */
public class CloudActivityResp extends BaseRespV3 {
    public Map<String, CloudActivityInfo> activityInfos;
}
