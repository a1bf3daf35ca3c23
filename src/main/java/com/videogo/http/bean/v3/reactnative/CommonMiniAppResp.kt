/*
 * Response body whose data field holds MiniAppInfo entries; lateinit throws if read unset.
 */
package com.videogo.http.bean.v3.reactnative

import com.videogo.http.bean.v3.BaseRespV3
import com.videogo.model.v3.reactnative.MiniAppInfo

class CommonMiniAppResp : BaseRespV3() {
    lateinit var data: List<MiniAppInfo>
}
