/*
 * Resumes an around-advised call by passing the presenter, the String in slot 1 and the join point
 * to MultiPlayItemPresenter.onCaptureSucceed, then returns null.
 */
package com.videogo.multiplay.item

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class OnCaptureSucceedClosure(args: Array<Any?>) : AroundClosure(
    args
) {
    override fun run(args: Array<Any?>): Any? {
        val `state` = this.state
        MultiPlayItemPresenter.onCaptureSucceed(`state`[0] as MultiPlayItemPresenter, `state`[1] as String, `state`[2] as JoinPoint)
        return null
    }
}
