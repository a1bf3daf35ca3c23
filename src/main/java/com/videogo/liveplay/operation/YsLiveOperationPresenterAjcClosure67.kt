package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure67
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // State is read by position, so inserting an entry before the join point would shift it
        // and break the cast.
        YsLiveOperationPresenter.aroundBody66(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
