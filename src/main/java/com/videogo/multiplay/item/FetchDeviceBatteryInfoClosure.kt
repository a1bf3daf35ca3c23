/*
 * Resumes an around-advised call by unpacking the captured state into
 * MultiPlayItemPresenter.fetchDeviceBatteryInfo, then returns null.
 */
package com.videogo.multiplay.item

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class FetchDeviceBatteryInfoClosure(args: Array<Any?>) : AroundClosure(
    args
) {
    override fun run(args: Array<Any?>): Any? {
        val `state` = this.state
        // The slots hold a String, an Int that is unboxed and a second String, with the join point
        // last, at 4.
        MultiPlayItemPresenter.fetchDeviceBatteryInfo(`state`[0] as MultiPlayItemPresenter, `state`[1] as String, Conversions.intValue(`state`[2]), `state`[3] as String, `state`[4] as JoinPoint)
        return null
    }
}
