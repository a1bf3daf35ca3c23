/*
 * Resumes setWindowPosition from AspectJ around advice by forwarding the presenter, three boxed
 * ints and the JoinPoint from the closure's state.
 */
package com.videogo.multiplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class MultiPlayOperationPresenterAjcClosure37(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        // The three ints go through in slot order 1, 2, 3, with nothing checking which is which.
        MultiPlayOperationPresenter.setWindowPosition(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            Conversions.intValue(state[1]),
            Conversions.intValue(state[2]),
            Conversions.intValue(state[3]),
            state[4] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
