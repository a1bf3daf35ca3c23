package com.videogo.http.bean.v3.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.cloud.CloudFile;

import java.util.List;

/**
 * The cloud videos that could not be deleted.
 */
public class DeleteCloudFileResp extends BaseRespV3 {
    public List<CloudFile> fails;
}
