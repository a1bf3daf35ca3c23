package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure55
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        // Only state is used, with the presenter at index 0 and the join point at index 1.
        val state = this.state
        YsLiveOperationPresenter.aroundBody54(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
