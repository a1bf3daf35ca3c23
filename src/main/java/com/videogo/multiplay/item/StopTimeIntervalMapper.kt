/*
 * Turns a configured stop delay into a countdown stream and records that delay in times[0].
 */
package com.videogo.multiplay.item

import com.videogo.util.LogUtil

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

/**
 * 延迟配置的时间后开始倒计时，依次发出 5 到 0；时间不大于 0 时不倒计时
 */
class StopTimeIntervalMapper(private val times: LongArray) : Function<Int, Observable<Long>> {

    override fun apply(t: Int): Observable<Long> {
        LogUtil.debugLog("MultiPlayItemPresenter", "updatePlayLimitTask streamStopTimeMs = $t")
        return if (t > 0) {
            times[0] = t.toLong()
            // The unit is seconds, so for t=30 the value 5 arrives at 30 s and 0 at 35 s.
            Observable.interval(t.toLong(), 1L,
                TimeUnit.SECONDS)
            .take(6)
            .map(CountdownValueMapper)
        } else Observable.empty()
    }
}
