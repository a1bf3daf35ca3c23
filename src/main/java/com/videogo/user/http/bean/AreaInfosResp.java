/*
 * V3 response carrying the area list as AreaInfo entries in areas.
 */
package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.user.AreaInfo;
import java.util.List;

/**
 * 获取区域列表
 */
public class AreaInfosResp extends BaseRespV3 {
    public List<AreaInfo> areas;
}
