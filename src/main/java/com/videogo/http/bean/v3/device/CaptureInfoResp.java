package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * Picture a device channel has just captured.
 */
public class CaptureInfoResp extends BaseRespV3 {
    public CaptureInfo captureInfo;

    public static class CaptureInfo {
        public String picUrl;
    }
}
