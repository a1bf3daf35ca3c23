/*
 * BaseRespV3 response bean that holds the parsed CloudFile entries in files.
 */
package com.videogo.http.bean.v3.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.cloud.CloudFile;

import java.util.List;

/**
 * A list of cloud videos.
 */
public class CloudVideoActListResp extends BaseRespV3 {
    public List<CloudFile> files;
}
