package com.videogo.liveplay.operation

import com.videogo.model.v3.configuration.DeviceUpgradeConfig
import com.videogo.play.component.base.item.PlayerItemContract
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsLiveOperationPresenterAjcClosure87
/**
 * Constructs a new closure with the unpacked state array.
 *
 * @param args the unpacked state array
 */
constructor(args: Array<*>) : AroundClosure(args) {

    override fun run(args: Array<*>): Any? {
        val state = this.state
        // Slots are presenter, item presenter, DeviceUpgradeConfig, join point. Nothing is
        // unboxed, and each object may be null.
        YsLiveOperationPresenter.aroundBody86(state[0] as YsLiveOperationPresenter?, state[1] as PlayerItemContract.ItemPresenter?, state[2] as DeviceUpgradeConfig?, state[3] as JoinPoint?)
        return null
    }

}
