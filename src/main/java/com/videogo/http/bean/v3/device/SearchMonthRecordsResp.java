package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * Days of a month with recordings on the device storage.
 */
public class SearchMonthRecordsResp extends BaseRespV3 {
    public String days;
}
