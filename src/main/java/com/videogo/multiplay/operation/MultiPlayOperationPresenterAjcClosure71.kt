/*
 * Resumes setTotalFlow from AspectJ around advice by forwarding the presenter, a boxed long
 * unboxed by Conversions.longValue, and the JoinPoint from the closure's state.
 */
package com.videogo.multiplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class MultiPlayOperationPresenterAjcClosure71(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        MultiPlayOperationPresenter.setTotalFlow(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            Conversions.longValue(state[1]),
            state[2] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
