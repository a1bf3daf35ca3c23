/*
 * Resumes setItemWindow from AspectJ around advice, forwarding the presenter, item presenter,
 * boxed int and JoinPoint taken from the closure's state.
 */
package com.videogo.multiplay.operation

import com.videogo.play.component.base.item.PlayerItemContract
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class MultiPlayOperationPresenterAjcClosure23(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        // Slot order must match how the state array was filled, or the casts throw at runtime;
        // state[2] is unboxed by Conversions.intValue.
        MultiPlayOperationPresenter.setItemWindow(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            state[1] /*com.videogo.play.component.base.item.PlayerItemContract.ItemPresenter*/ as PlayerItemContract.ItemPresenter,
            Conversions.intValue(state[2]),
            state[3] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
