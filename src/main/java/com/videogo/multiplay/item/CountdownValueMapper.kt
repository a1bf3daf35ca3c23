/*
 * Maps each interval tick index to remaining seconds: ticks 0 through 5 become 5 through 0.
 */
package com.videogo.multiplay.item

import io.reactivex.functions.Function

/**
 * 设置倒计时秒数
 */
object CountdownValueMapper: Function<Long, Long> {

    override fun apply(aLong: Long): Long {
        return 5L - aLong
    }
}
