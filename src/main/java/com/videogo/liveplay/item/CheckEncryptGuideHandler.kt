/*
 * Shows the security tip when the check emitted true and the device serial is known.
 */
package com.videogo.liveplay.item

import com.videogo.liveplay.cache.LivePlayVariable

class CheckEncryptGuideHandler(
    private val presenter: YsLiveItemPresenter,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val deviceSerial = presenter.playerDataHolder.deviceSerial
        if(p1 && deviceSerial!=null){
            // The stored value is cast to Number and widened to Long; a negative value suppresses
            // the tip entirely.
            val saveTime = (LivePlayVariable.DEVICE_ENCRYPT_GUIDE_TIME.get(deviceSerial)as Number).toLong()
            // show the tip again at most once a day
            if (saveTime >= 0L && System.currentTimeMillis() - saveTime > 86400000L) {
                presenter.operationCallBack.securityTipShow(presenter)
            }
        }
    }
}
