package com.videogo.playbackcomponent.http.bean

import com.videogo.http.bean.v3.BaseRespV3

/**
 * classDescription: 回放录像数据返回类
 */
class DeviceRecordV3Resp : BaseRespV3() {

    /**
     * 检索到的数量
     */
    var searchCount = 0

    /**
     * 版本号
     */
    var version = 0


    /**
     * 是否检索结束
     */
    var isFinished = 1

    /**
     * 基准日期
     */
    var baseDay: String = ""

    /**
     * 具体录像数据
     */
    var data: String = ""

}
