package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class YsLiveOperationPresenterAjcClosure101
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Slot 1 is a boxed Boolean, and Conversions.booleanValue yields false for null. The slot
        // order must match the body's parameters.
        YsLiveOperationPresenter.aroundBody100(state[0] as YsLiveOperationPresenter?, Conversions.booleanValue(state[1]), state[2] as JoinPoint?)
        return null
    }

}
