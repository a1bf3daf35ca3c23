package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure63
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // A null presenter or join point is forwarded unchanged to aroundBody62.
        YsLiveOperationPresenter.aroundBody62(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
