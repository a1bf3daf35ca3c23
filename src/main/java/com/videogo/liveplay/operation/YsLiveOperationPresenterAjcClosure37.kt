package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class YsLiveOperationPresenterAjcClosure37
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Slots 1 and 2 are boxed floats unboxed by Conversions, with null becoming 0. Swapping
        // the slots swaps the two values.
        YsLiveOperationPresenter.aroundBody36(state[0] as YsLiveOperationPresenter?, Conversions.floatValue(state[1]), Conversions.floatValue(state[2]), state[3] as JoinPoint?)
        return null
    }

}
