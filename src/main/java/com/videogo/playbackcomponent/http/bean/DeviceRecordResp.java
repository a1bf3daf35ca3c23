package com.videogo.playbackcomponent.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * v2 设备录像查询的返回：records 为 zlib 压缩后 Base64 编码的录像 JSON 列表
 */
public class DeviceRecordResp extends BaseRespV3 {
    public int isFinished = 1;
    public String records;
}
