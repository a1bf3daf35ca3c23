package com.videogo.liveplay.operation

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure19
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Slot 1 holds the View, possibly null. A non-View object fails the cast.
        YsLiveOperationPresenter.aroundBody18(state[0] as YsLiveOperationPresenter?, state[1] as View?, state[2] as JoinPoint?)
        return null
    }

}
