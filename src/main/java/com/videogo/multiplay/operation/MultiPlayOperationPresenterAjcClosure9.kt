/*
 * Resumes setAutoPlay from AspectJ around advice by forwarding the presenter, a boxed boolean
 * unboxed by Conversions.booleanValue, and the JoinPoint from the closure's state.
 */
package com.videogo.multiplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class MultiPlayOperationPresenterAjcClosure9(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        MultiPlayOperationPresenter.setAutoPlay(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            Conversions.booleanValue(state[1]),
            state[2] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
