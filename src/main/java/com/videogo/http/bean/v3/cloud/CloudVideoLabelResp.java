package com.videogo.http.bean.v3.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.cloud.CloudLabel;

import java.util.List;

/**
 * Labels of the cloud videos of a day.
 */
public class CloudVideoLabelResp extends BaseRespV3 {
    public List<CloudLabel> labels;
}
