package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure107
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    // State order is presenter, then join point. A null in either slot is passed on without a cast
    // error.
    override fun run(args: Array<*>): Any? {
        val state = this.state
        YsLiveOperationPresenter.aroundBody106(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
