/*
 * Lets AspectJ around advice resume onAttach: run reads the presenter and JoinPoint from the
 * closure's state and passes them to the static onAttach.
 */
package com.videogo.multiplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class MultiPlayOperationPresenterAjcClosure1(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        MultiPlayOperationPresenter.onAttach(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            state[1] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
