/*
 * Resumes addItemView from AspectJ around advice. The closure's state holds six slots: presenter,
 * ViewGroup, one boxed int, two boxed booleans and the JoinPoint.
 */
package com.videogo.multiplay.operation

import android.view.ViewGroup
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class MultiPlayOperationPresenterAjcClosure3(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        // Each primitive slot is unboxed by Conversions, and the two booleans keep their slot
        // order.
        MultiPlayOperationPresenter.addItemView(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            state[1] /*android.view.ViewGroup*/ as ViewGroup,
            Conversions.intValue(state[2]),
            Conversions.booleanValue(state[3]),
            Conversions.booleanValue(state[4]),
            state[5] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
