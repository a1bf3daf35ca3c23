/*
 * Resumes an around-advised call by unpacking the closure's captured state into
 * MultiPlayItemPresenter.adjustVideoLevel, then returns null.
 */
package com.videogo.multiplay.item

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class AdjustVideoLevelClosure(args: Array<Any?>) : AroundClosure(
    args
) {
    override fun run(args: Array<Any?>): Any? {
        val `state` = this.state
        // Slot 1 is unboxed to Int and slot 2 to Boolean, and the join point sits at 3.
        MultiPlayItemPresenter.adjustVideoLevel(`state`[0] as MultiPlayItemPresenter, Conversions.intValue(`state`[1]), Conversions.booleanValue(`state`[2]), `state`[3] as JoinPoint)
        return null
    }
}
