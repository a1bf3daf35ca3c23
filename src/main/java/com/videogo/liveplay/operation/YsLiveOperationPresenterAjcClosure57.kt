package com.videogo.liveplay.operation

import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class YsLiveOperationPresenterAjcClosure57
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Layout is presenter, item presenter, PlayStatus, boxed int, join point. The int unboxes
        // null to 0, and the object slots pass null through.
        YsLiveOperationPresenter.aroundBody56(state[0] as YsLiveOperationPresenter?, state[1] as PlayerItemContract.ItemPresenter?, state[2] as PlayStatus?, Conversions.intValue(state[3]), state[4] as JoinPoint?)
        return null
    }

}
