/*
 * Resumes onPlayStatusChanged from AspectJ around advice. The closure's state must hold, in this
 * order, the presenter, an item presenter, a PlayStatus, a boxed int and the JoinPoint; run casts
 * each slot and forwards them.
 */
package com.videogo.multiplay.operation

import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class MultiPlayOperationPresenterAjcClosure21(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        // state[3] is unboxed with Conversions.intValue, and the call's result is dropped.
        MultiPlayOperationPresenter.onPlayStatusChanged(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            state[1] /*com.videogo.play.component.base.item.PlayerItemContract.ItemPresenter*/ as PlayerItemContract.ItemPresenter,
            state[2] /*com.videogo.play.component.base.item.PlayStatus*/ as PlayStatus,
            Conversions.intValue(state[3]),
            state[4] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
