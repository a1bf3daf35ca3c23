/*
 * Response body that adds a nullable list of FaceDynamicInfo entries to the base response.
 */
package com.videogo.playbackcomponent.http.bean

import com.videogo.http.bean.v3.BaseRespV3
import com.videogo.playbackcomponent.data.face.FaceDynamicInfo

/**
 * 云端人脸动态图片列表的一页，分页信息在 page 中
 */
class CloudFaceDetectResp : BaseRespV3() {
    var dynamicInfos: List<FaceDynamicInfo>? = null
}
