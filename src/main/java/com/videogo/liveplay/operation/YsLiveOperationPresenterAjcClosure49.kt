package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class YsLiveOperationPresenterAjcClosure49
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Slot 1 holds a boxed int. Conversions.intValue maps null to 0 before the body sees it.
        YsLiveOperationPresenter.aroundBody48(state[0] as YsLiveOperationPresenter?, Conversions.intValue(state[1]), state[2] as JoinPoint?)
        return null
    }

}
