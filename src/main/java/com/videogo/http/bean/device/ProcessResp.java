package com.videogo.http.bean.device;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * Progress of a device upgrade.
 */
public class ProcessResp extends BaseRespV3 {
    public int process;
    public int status;
}
