/*
 * Turns a limit in seconds into a countdown stream: a positive limit is stored in the first slot
 * of the array passed in, and the stream then waits that long and emits 5 down to 0 once per
 * second, while a zero or negative limit gives an empty stream.
 */
package com.videogo.play.component.base.item

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

/**
 * 使用最先的limitTime发起倒计时
 */
internal class PlayLimitIntervalMapper(private val limitTime: LongArray) :
    Function<Int, Observable<Long>> {
    override fun apply(t: Int): Observable<Long> {
        return if (t > 0) {
            limitTime[0] = t.toLong()
            // For t = 10, the value 5 arrives at 10 s and 0 arrives at 15 s.
            Observable.interval(t.toLong(), 1, TimeUnit.SECONDS)
                .take(6)
                .map(PlayLimitCountMapper)
        } else {
            Observable.empty()
        }
    }
}
