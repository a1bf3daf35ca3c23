/*
 * Reports any failure to open device encryption to the operation callback as unsuccessful.
 */
package com.videogo.liveplay.item

class OpenDeviceEncryptErrorHandler(
    private val presenter: YsLiveItemPresenter,
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        presenter.operationCallBack.openDeviceEncryptFinished(presenter,false)
    }
}
