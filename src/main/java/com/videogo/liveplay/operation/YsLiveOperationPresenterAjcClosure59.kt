package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure59
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Presenter and join point come from state positions 0 and 1. run always returns null.
        YsLiveOperationPresenter.aroundBody58(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
