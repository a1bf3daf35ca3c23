/*
 * Resumes onDeviceDecrypt from AspectJ around advice by casting the closure's state to the
 * presenter, a DeviceDecryptEvent and the JoinPoint and forwarding them.
 */
package com.videogo.multiplay.operation

import com.videogo.eventbus.DeviceDecryptEvent
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class MultiPlayOperationPresenterAjcClosure51(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = state
        // The closure returns null once the call finishes.
        MultiPlayOperationPresenter.onDeviceDecrypt(
            state[0] /*MultiPlayOperationPresenter*/ as MultiPlayOperationPresenter,
            state[1] /*com.videogo.eventbus.DeviceDecryptEvent*/ as DeviceDecryptEvent,
            state[2] /*org.aspectj.lang.JoinPoint*/ as JoinPoint)
        return null
    }
}
