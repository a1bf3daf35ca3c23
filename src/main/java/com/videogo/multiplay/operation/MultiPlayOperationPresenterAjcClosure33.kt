/*
 * Resumes setLayout from AspectJ around advice, unpacking six state slots: presenter, two boxed
 * ints, two boxed booleans and the JoinPoint.
 */
package com.videogo.multiplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class MultiPlayOperationPresenterAjcClosure33(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        // Same-typed slots are distinguished only by position, so swapping them would not fail a
        // cast.
        MultiPlayOperationPresenter.setLayout(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            Conversions.intValue(state[1]),
            Conversions.intValue(state[2]),
            Conversions.booleanValue(state[3]),
            Conversions.booleanValue(state[4]),
            state[5] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
