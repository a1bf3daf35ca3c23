package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class YsLiveOperationPresenterAjcClosure111
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Slot 1 is a boxed Integer. Conversions.intValue turns null into 0, so a missing value
        // reaches the body as zero.
        YsLiveOperationPresenter.aroundBody110(state[0] as YsLiveOperationPresenter?, Conversions.intValue(state[1]), state[2] as JoinPoint?)
        return null
    }

}
