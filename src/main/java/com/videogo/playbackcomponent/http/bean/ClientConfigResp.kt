/*
 * Response body with a nullable list of configKey/configValue string pairs, both sides nullable.
 */
package com.videogo.playbackcomponent.http.bean

import com.videogo.http.bean.v3.BaseRespV3

/**
 * 用户定义数据的返回
 */
class ClientConfigResp : BaseRespV3() {
    var clientConfigs: List<ClientConfig>? = null

    class ClientConfig {
        var configKey: String? = null
        var configValue: String? = null
    }
}
