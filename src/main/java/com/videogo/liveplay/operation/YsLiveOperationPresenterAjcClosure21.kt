package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure21
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Presenter is in slot 0 and the join point in slot 1. run always returns null.
        YsLiveOperationPresenter.aroundBody20(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
