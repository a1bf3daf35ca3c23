/*
 * Response bean with four separate lists: devices, and camera, AI and AI-gather resources. Each
 * list is filled from its own JSON key, and a key missing from the reply leaves its list null.
 */
package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.List;

/**
 * Devices and resources of a camera group.
 */
public class ResourceInfoListResp extends BaseRespV3 {
    public List<DeviceInfo> deviceInfoList;
    public List<CameraResourceInfo> cameraResources;
    public List<AiResourceInfo> aiResources;
    public List<AiGatherInfo> aiGatherInfos;
}
