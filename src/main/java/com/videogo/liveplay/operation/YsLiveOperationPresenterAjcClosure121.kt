package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class YsLiveOperationPresenterAjcClosure121
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Unboxes the flag in slot 1 via Conversions, mapping null to false. The body's result is
        // discarded.
        YsLiveOperationPresenter.aroundBody120(state[0] as YsLiveOperationPresenter?, Conversions.booleanValue(state[1]), state[2] as JoinPoint?)
        return null
    }

}
