/*
 * Gathers one video-recording report and turns the whole object into JSON with Gson, so the fixed
 * systemName and the lifecycle id go out with every report.
 */
package com.videogo.playbackcomponent.data

import com.oblatix.ezvizlog.OblatixLog
import com.google.gson.Gson

class PlaybackRecordReport {

    val systemName = "app_video_record_master"

    var sn :String = ""
    var cn: Int = -1
    /**
     * 共享成员传该字段
     */
    var supSn :String = ""
    /**
     * 共享成员传该字段
     */
    var supCn: Int = -1

    /**
     * 数据上报版本号
     */
    var version = 0
    /**
     * 来源
     */
    var from = -1

    /**
     * 视频录制类型错误码
     */
    var r = -2
    var c = 0
    var sdStatus = ""
    /**
     * 开始时间
     */
    var begin:Long = 0
    /**
     * 结束时间
     */
    var end:Long = 0

    /**
     * Read once when the report object is created, not when toJson runs.
     */
    var lid= OblatixLog.getLifecycleId()
    /**
     * 输出json
     */
    fun toJson(): String {
        val gson = Gson()
        return gson.toJson(this)
    }
}
