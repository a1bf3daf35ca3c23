package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure1
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    // Only the captured state is read, never args: slot 0 holds the presenter and slot 1 the join
    // point.
    override fun run(args: Array<*>): Any? {
        val state = this.state
        YsLiveOperationPresenter.aroundBody0(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
