/*
 * Pulls streamStopTimeMs out of a SystemConfigInfo as the Int this mapper emits.
 */
package com.videogo.multiplay.item

import com.videogo.model.v3.configuration.SystemConfigInfo

import io.reactivex.functions.Function

/**
 * 获取系统配置中断流下发时间间隔
 */
object StreamStopTimeMapper: Function<SystemConfigInfo, Int> {

    override fun apply(t: SystemConfigInfo): Int {
        return t.streamStopTimeMs
    }
}
