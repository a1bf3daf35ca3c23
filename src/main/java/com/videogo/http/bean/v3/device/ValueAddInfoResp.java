/*
 * Response bean with one list of ValueAddInfo entries, which the public field and its getter
 * return as the same reference.
 */
package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.device.ValueAddInfo;

import java.util.List;

/**
 * Value-added services of a device channel.
 */
public class ValueAddInfoResp extends BaseRespV3 {
    public List<ValueAddInfo> valueAddedInfoList;

    public List<ValueAddInfo> getValueAddedInfoList() {
        return valueAddedInfoList;
    }
}
