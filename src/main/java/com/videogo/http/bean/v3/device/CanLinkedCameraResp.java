package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.device.CanLinkedCamera;

import java.util.List;

/**
 * Cameras that a detector can be linked to.
 */
public class CanLinkedCameraResp extends BaseRespV3 {
    public List<CanLinkedCamera> canLinkedIPCameras;
}
