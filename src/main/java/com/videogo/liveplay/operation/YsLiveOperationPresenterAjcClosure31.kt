package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure31
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        // Presenter and join point are read by position, so swapping them in state breaks both
        // casts.
        val state = this.state
        YsLiveOperationPresenter.aroundBody30(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
