package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure61
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // args is ignored. The closure replays the values captured when it was built.
        YsLiveOperationPresenter.aroundBody60(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
