package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class YsLiveOperationPresenterAjcClosure25
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Order is presenter, String, boxed int, join point. The int unboxes null to 0 via
        // Conversions.
        YsLiveOperationPresenter.aroundBody24(state[0] as YsLiveOperationPresenter?, state[1] as String?, Conversions.intValue(state[2]), state[3] as JoinPoint?)
        return null
    }

}
