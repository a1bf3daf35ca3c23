package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure109
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Casts are to nullable types, so null entries reach aroundBody108 instead of failing
        // here.
        YsLiveOperationPresenter.aroundBody108(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
