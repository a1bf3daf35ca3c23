package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure39
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        // State has two entries, the presenter first and the join point second. args is not read.
        val state = this.state
        YsLiveOperationPresenter.aroundBody38(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
