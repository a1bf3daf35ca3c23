package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure51
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        // Reads the presenter, then the join point, from state. The body's result is not returned.
        val state = this.state
        YsLiveOperationPresenter.aroundBody50(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
