package com.videogo.http.bean.v3.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.cloud.CloudFace;

import java.util.List;

/**
 * Faces detected in the cloud videos of a day.
 */
public class CloudVideoFaceResp extends BaseRespV3 {
    public List<CloudFace> faces;
}
