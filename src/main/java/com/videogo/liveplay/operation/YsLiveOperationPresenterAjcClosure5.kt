package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class YsLiveOperationPresenterAjcClosure5
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Layout is presenter, boxed int, two boxed booleans, join point. Nulls unbox to 0 and
        // false, and the two booleans must not be swapped.
        YsLiveOperationPresenter.aroundBody4(state[0] as YsLiveOperationPresenter?, Conversions.intValue(state[1]), Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), state[4] as JoinPoint?)
        return null
    }

}
