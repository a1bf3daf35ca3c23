package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure15
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    // Reads only this.state, so changing what the caller puts in args has no effect here.
    override fun run(args: Array<*>): Any? {
        val state = this.state
        YsLiveOperationPresenter.aroundBody14(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
