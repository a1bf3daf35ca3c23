/*
 * Resumes showMessage from AspectJ around advice, forwarding the presenter, a String, a boxed int
 * and the JoinPoint from the closure's state.
 */
package com.videogo.multiplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class MultiPlayOperationPresenterAjcClosure27(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        // state[1] must be a non-null String, because the Kotlin cast rejects null.
        MultiPlayOperationPresenter.showMessage(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            state[1] /*java.lang.String*/ as String,
            Conversions.intValue(state[2]),
            state[3] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
