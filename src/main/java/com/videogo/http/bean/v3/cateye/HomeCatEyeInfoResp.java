package com.videogo.http.bean.v3.cateye;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.cateye.DetectionRecordInfo;

import java.util.List;

/**
 * What the home page shows of a cat eye: its latest detection records.
 */
public class HomeCatEyeInfoResp extends BaseRespV3 {
    public List<DetectionRecordInfo> detectionRecords;
}
