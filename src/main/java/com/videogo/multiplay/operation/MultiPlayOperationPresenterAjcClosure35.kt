/*
 * Resumes setWindowSize from AspectJ around advice by forwarding the presenter, two boxed ints and
 * the JoinPoint taken from the closure's state.
 */
package com.videogo.multiplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class MultiPlayOperationPresenterAjcClosure35(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        // The two ints are passed in slot order 1 then 2.
        MultiPlayOperationPresenter.setWindowSize(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            Conversions.intValue(state[1]),
            Conversions.intValue(state[2]),
            state[3] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
