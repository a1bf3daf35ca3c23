package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.device.LinkedCamera;

import java.util.List;

/**
 * Cameras a detector is linked to.
 */
public class LinkedCameraResp extends BaseRespV3 {
    public List<LinkedCamera> linkedIPCameras;
}
