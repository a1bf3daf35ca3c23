package com.videogo.http.bean.v3.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.cloud.CloudFile;

import java.util.List;

/**
 * Details of the cloud videos asked for.
 */
public class CloudVideoUpdateDetailListResp extends BaseRespV3 {
    public List<CloudFile> files;
}
