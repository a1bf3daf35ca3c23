package com.videogo.playbackcomponent.http.bean

import com.videogo.http.bean.v3.BaseRespV3
import com.videogo.playbackcomponent.http.model.ActivityInfo

/**
 * classDescription: 活动检索接口返回结构
 */
class ActivityCheckResp : BaseRespV3() {

    /**
     * 活动信息列表
     */
    var activityInfo: List<ActivityInfo>? = null

}
