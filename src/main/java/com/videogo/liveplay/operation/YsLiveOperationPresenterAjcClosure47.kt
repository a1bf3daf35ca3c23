package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure47
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        // Forwards the captured presenter and join point. The args argument plays no part.
        val state = this.state
        YsLiveOperationPresenter.aroundBody46(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
