/*
 * Extracts the stream stop time from system configuration, the value PlayLimitObservableMapper
 * turns into a countdown.
 */
package com.videogo.liveplay.item

import com.videogo.model.v3.configuration.SystemConfigInfo

import io.reactivex.functions.Function

object StreamStopTimeMapper : Function<SystemConfigInfo, Int> {
    override fun apply(systemConfigInfo: SystemConfigInfo): Int {
        return systemConfigInfo.streamStopTimeMs
    }
}
