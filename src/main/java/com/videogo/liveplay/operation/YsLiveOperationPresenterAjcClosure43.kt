package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure43
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        // Nullable casts let a null presenter or join point through to aroundBody42.
        val state = this.state
        YsLiveOperationPresenter.aroundBody42(state[0] as YsLiveOperationPresenter?, state[1] as JoinPoint?)
        return null
    }

}
