package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure41
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        // Returns null regardless of the body, so callers of proceed get no value back.
        val state = this.state
        YsLiveOperationPresenter.aroundBody40(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
