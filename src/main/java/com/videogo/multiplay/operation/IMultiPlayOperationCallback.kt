package com.videogo.multiplay.operation

import com.videogo.data.bean.DeviceBatteryInfo
import com.videogo.multiplay.item.IMultiPlayItemContract
import com.videogo.play.component.base.operation.PlayerOperationCallBack

/**
 * Host-side callback for the multi-play page. onItemClickCheck returns a nullable Boolean, so
 * callers must handle null as well as true and false.
 */
interface IMultiPlayOperationCallback: PlayerOperationCallBack {

    fun checkNetTips()

    fun onItemClickCheck(itemPresenter: IMultiPlayItemContract.IPresenter): Boolean?

    /**
     * A window read the batteries of its device; true when a low-battery notice is shown for them.
     */
    fun onDeviceBatteryInfoUpdate(deviceBatteryInfos: List<DeviceBatteryInfo>): Boolean

}
