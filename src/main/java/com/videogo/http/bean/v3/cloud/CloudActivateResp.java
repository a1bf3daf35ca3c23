package com.videogo.http.bean.v3.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.cloud.CloudActivateInfo;

/**
 * Result of taking part in a cloud storage activity.
 */
public class CloudActivateResp extends BaseRespV3 {
    public CloudActivateInfo activateInfo;
}
