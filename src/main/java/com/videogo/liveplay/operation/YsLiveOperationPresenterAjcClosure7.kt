package com.videogo.liveplay.operation

import com.videogo.liveplay.item.YsLiveItemContract
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure7
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Slot 1 must be a YsLiveItemContract.Presenter or null. Any other presenter type fails
        // the cast.
        YsLiveOperationPresenter.aroundBody6(state[0] as YsLiveOperationPresenter?, state[1] as YsLiveItemContract.Presenter?, state[2] as JoinPoint?)
        return null
    }

}
