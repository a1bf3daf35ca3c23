package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure3
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        // The args parameter is not read. Everything comes from the state given to the
        // constructor.
        val state = this.state
        YsLiveOperationPresenter.aroundBody2(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
