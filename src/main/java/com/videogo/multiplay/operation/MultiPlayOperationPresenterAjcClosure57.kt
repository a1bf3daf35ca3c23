/*
 * Resumes updateTitle from AspectJ around advice, forwarding the presenter, a boxed boolean, a
 * String and a boxed int, then the JoinPoint, from the closure's state.
 */
package com.videogo.multiplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class MultiPlayOperationPresenterAjcClosure57(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        // state[2] must be a non-null String for the Kotlin cast to pass.
        MultiPlayOperationPresenter.updateTitle(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            Conversions.booleanValue(state[1]),
            state[2] /*java.lang.String*/ as String,
            Conversions.intValue(state[3]),
            state[4] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
