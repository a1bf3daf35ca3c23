/*
 * Resumes bindItemPresenter from AspectJ around advice by casting the closure's state to the
 * presenter, an IMultiPlayItemContract.IPresenter and the JoinPoint and forwarding them.
 */
package com.videogo.multiplay.operation

import com.videogo.multiplay.item.IMultiPlayItemContract
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class MultiPlayOperationPresenterAjcClosure7(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        // run ignores its own args and always returns null.
        MultiPlayOperationPresenter.bindItemPresenter(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            state[1] /*com.videogo.multiplay.item.IMultiPlayItemContract.IPresenter*/ as IMultiPlayItemContract.IPresenter,
            state[2] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
