package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure53
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Slot 1 must be a String or null. A non-String value throws ClassCastException here.
        YsLiveOperationPresenter.aroundBody52(state[0] as YsLiveOperationPresenter?, state[1] as String?, state[2] as JoinPoint?)
        return null
    }

}
