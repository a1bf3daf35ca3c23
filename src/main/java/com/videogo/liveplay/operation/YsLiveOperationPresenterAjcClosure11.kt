package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure11
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    // Arguments come from the state captured at construction. The args passed to run are not read.
    override fun run(args: Array<*>): Any? {
        val state = this.state
        YsLiveOperationPresenter.aroundBody10(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
