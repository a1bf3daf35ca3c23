/*
 * Maps interval tick counts 0 to 5 onto countdown values 5 to 0.
 */
package com.videogo.liveplay.item

import io.reactivex.functions.Function

object LimitCountdownMapper : Function<Long, Long> {
    override fun apply(count: Long): Long {
        return 5 - count
    }
}
