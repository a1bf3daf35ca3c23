/*
 * Resumes an around-advised call by unpacking the captured state into
 * MultiPlayItemPresenter.applyShowErrorIcon, then returns null.
 */
package com.videogo.multiplay.item

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class ApplyShowErrorIconClosure(args: Array<Any?>) : AroundClosure(
    args
) {
    override fun run(args: Array<Any?>): Any? {
        val `state` = this.state
        // Slot 1 is unboxed to Boolean, and slot 2 holds the join point.
        MultiPlayItemPresenter.applyShowErrorIcon(`state`[0] as MultiPlayItemPresenter, Conversions.booleanValue(`state`[1]), `state`[2] as JoinPoint)
        return null
    }
}
