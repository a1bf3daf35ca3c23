package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure45
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        // State is read by index, so the presenter must stay at 0 and the join point at 1.
        val state = this.state
        YsLiveOperationPresenter.aroundBody44(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
