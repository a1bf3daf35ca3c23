package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure103
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    // Ignores args. State must hold the presenter, then the join point, in that order, or the
    // casts fail with ClassCastException.
    override fun run(args: Array<*>): Any? {
        val state = this.state
        YsLiveOperationPresenter.aroundBody102(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
