package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure105
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Returns null whatever the body does, so proceeding through this closure never yields a
        // value.
        YsLiveOperationPresenter.aroundBody104(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
