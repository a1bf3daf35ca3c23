package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure27
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        // Forwards the presenter and join point from state. A null in either slot is passed
        // through.
        val state = this.state
        YsLiveOperationPresenter.aroundBody26(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
