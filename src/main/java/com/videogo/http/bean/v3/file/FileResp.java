package com.videogo.http.bean.v3.file;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * Where an uploaded file is kept.
 */
public class FileResp extends BaseRespV3 {
    public String fileUrl;
}
