package com.videogo.playbackcomponent.http.bean

import com.videogo.http.bean.v3.BaseRespV3

/**
 * classDescription: 设备备份结果返回
 */
class DeviceBackupResp : BaseRespV3()
