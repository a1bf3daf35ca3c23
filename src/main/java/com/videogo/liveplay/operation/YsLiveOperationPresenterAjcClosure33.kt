package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class YsLiveOperationPresenterAjcClosure33
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Slots 1 to 3 hold three boxed ints, each unboxed by Conversions with null becoming 0.
        // Their order must match the body's parameters.
        YsLiveOperationPresenter.aroundBody32(state[0] as YsLiveOperationPresenter?, Conversions.intValue(state[1]), Conversions.intValue(state[2]), Conversions.intValue(state[3]), state[4] as JoinPoint?)
        return null
    }

}
