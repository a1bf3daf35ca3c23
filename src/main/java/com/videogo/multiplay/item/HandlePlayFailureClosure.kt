/*
 * Resumes an around-advised call by unpacking the captured state into
 * MultiPlayItemPresenter.handlePlayFailure, then returns null.
 */
package com.videogo.multiplay.item

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class HandlePlayFailureClosure(args: Array<Any?>) : AroundClosure(
    args
) {
    override fun run(args: Array<Any?>): Any? {
        val `state` = this.state
        // Slots 1 and 2 are both unboxed to Int, and the join point sits at 3.
        MultiPlayItemPresenter.handlePlayFailure(`state`[0] as MultiPlayItemPresenter, Conversions.intValue(`state`[1]), Conversions.intValue(`state`[2]), `state`[3] as JoinPoint)
        return null
    }
}
