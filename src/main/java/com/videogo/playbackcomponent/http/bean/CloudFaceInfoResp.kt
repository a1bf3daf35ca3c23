package com.videogo.playbackcomponent.http.bean

import com.videogo.http.bean.v3.BaseRespV3

/**
 * 云端人脸成员（Group）信息的返回
 */
class CloudFaceInfoResp : BaseRespV3()
