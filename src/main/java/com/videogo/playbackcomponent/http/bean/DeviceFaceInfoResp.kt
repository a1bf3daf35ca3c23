/*
 * Response body that nests the member list one level down: memberInfo, then memberListInfos, and
 * either level can be null.
 */
package com.videogo.playbackcomponent.http.bean

import com.videogo.http.bean.v3.BaseRespV3
import com.videogo.playbackcomponent.http.model.CloudFaceInfo

/**
 * 设备端人脸成员信息的返回
 */
class DeviceFaceInfoResp : BaseRespV3() {
    var memberInfo: MemberInfo? = null

    class MemberInfo {
        var memberListInfos: List<CloudFaceInfo>? = null
    }
}
