package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure35
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        // Passes state[0] and state[1] straight through. The result is always null.
        val state = this.state
        YsLiveOperationPresenter.aroundBody34(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
