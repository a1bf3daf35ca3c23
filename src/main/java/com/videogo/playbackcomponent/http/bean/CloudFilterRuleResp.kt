/*
 * Response body that adds one nullable CloudRuleInfo to the base response.
 */
package com.videogo.playbackcomponent.http.bean

import com.videogo.http.bean.v3.BaseRespV3
import com.videogo.playbackcomponent.http.model.CloudRuleInfo

/**
 * 云端通用筛选规则的返回
 */
class CloudFilterRuleResp : BaseRespV3() {
    var filterRule: CloudRuleInfo? = null
}
