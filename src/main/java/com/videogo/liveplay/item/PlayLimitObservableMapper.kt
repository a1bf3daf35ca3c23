/*
 * Turns the configured stream stop time into the countdown stream for the play-limit hint, and
 * saves that time in a shared one-element array that PlayLimitTimeCallback reads.
 */
package com.videogo.liveplay.item

import com.videogo.util.LogUtil

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

class PlayLimitObservableMapper(private val streamStopTimeMs: LongArray) : Function<Int, Observable<Long>> {
    override fun apply(time: Int): Observable<Long> {
        LogUtil.debugLog("YsLiveItemPresenter", "updatePlayLimitTask streamStopTimeMs = $time")
        return if (time > 0) {
            streamStopTimeMs[0] = time.toLong()
            // The first tick comes after time seconds and then one tick per second; take(6) plus
            // LimitCountdownMapper gives 5 to 0, so time 60 shows 5 at 60 s and 0 at 65 s, while
            // zero or less gives no countdown.
            Observable.interval(
                time.toLong(),
                1, TimeUnit.SECONDS
            ).take(6).map(LimitCountdownMapper)
        } else Observable.empty()
    }
}
