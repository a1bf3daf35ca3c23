package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure69
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Presenter is at 0 and the join point at 1. The body's return value is discarded.
        YsLiveOperationPresenter.aroundBody68(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
