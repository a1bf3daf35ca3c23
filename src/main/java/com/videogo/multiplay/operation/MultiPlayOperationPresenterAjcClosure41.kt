/*
 * Resumes onOperationStatusChanged from AspectJ around advice. The closure's state must hold the
 * presenter, an item presenter, an OperationStatus, a boxed int and the JoinPoint, in that order.
 */
package com.videogo.multiplay.operation

import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.PlayerItemContract
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class MultiPlayOperationPresenterAjcClosure41(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        // Each object slot is cast to its type, and the int is unboxed with Conversions.intValue.
        // A mismatch fails at runtime, and the closure returns null.
        MultiPlayOperationPresenter.onOperationStatusChanged(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            state[1] /*com.videogo.play.component.base.item.PlayerItemContract.ItemPresenter*/ as PlayerItemContract.ItemPresenter,
            state[2] /*com.videogo.play.component.base.item.OperationStatus*/ as OperationStatus,
            Conversions.intValue(state[3]),
            state[4] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
