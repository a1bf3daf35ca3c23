package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class YsLiveOperationPresenterAjcClosure113
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // The flag in slot 1 is unboxed with Conversions, and null becomes false. The presenter
        // stays first and the join point last.
        YsLiveOperationPresenter.aroundBody112(state[0] as YsLiveOperationPresenter?, Conversions.booleanValue(state[1]), state[2] as JoinPoint?)
        return null
    }

}
