package com.videogo.multiplay.item

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class HandleSharePermissionFailClosure(args: Array<Any?>) : AroundClosure(
    args
) {
    override fun run(args: Array<Any?>): Any? {
        val `state` = this.state
        // Slot 1 is unboxed to Int and slot 2 cast to a String that may be null (no message); the
        // join point comes last, at 3.
        MultiPlayItemPresenter.handleSharePermissionFail(`state`[0] as MultiPlayItemPresenter, Conversions.intValue(`state`[1]), `state`[2] as String?, `state`[3] as JoinPoint)
        return null
    }
}
