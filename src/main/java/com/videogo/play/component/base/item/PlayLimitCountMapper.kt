/*
 * Maps each interval tick index to a countdown value, so ticks 0 through 5 yield 5 down to 0.
 */
package com.videogo.play.component.base.item

import io.reactivex.functions.Function

/**
 * 用于倒计时的count统计
 */
internal object PlayLimitCountMapper : Function<Long, Long> {
    override fun apply(t: Long): Long {
        return 5 - t
    }

}
