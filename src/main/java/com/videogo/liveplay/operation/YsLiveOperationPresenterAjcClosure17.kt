package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class YsLiveOperationPresenterAjcClosure17
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // The int in slot 1 arrives boxed. Conversions.intValue gives 0 for null instead of
        // throwing.
        YsLiveOperationPresenter.aroundBody16(state[0] as YsLiveOperationPresenter?, Conversions.intValue(state[1]), state[2] as JoinPoint?)
        return null
    }

}
