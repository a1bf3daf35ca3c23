/*
 * Resumes setFocusIndex from AspectJ around advice by forwarding the presenter, a boxed int and
 * the JoinPoint held in the closure's state.
 */
package com.videogo.multiplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class MultiPlayOperationPresenterAjcClosure13(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        MultiPlayOperationPresenter.setFocusIndex(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            Conversions.intValue(state[1]),
            state[2] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        // The call yields no value, so the closure returns null to the advice.
        return null
    }
}
