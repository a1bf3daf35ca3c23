package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure23
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Ignores args and forwards the captured presenter and join point to aroundBody22 as they
        // are.
        YsLiveOperationPresenter.aroundBody22(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
