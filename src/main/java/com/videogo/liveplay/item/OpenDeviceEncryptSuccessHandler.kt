/*
 * Reports successful encryption opening to the operation callback; the emitted value is ignored.
 */
package com.videogo.liveplay.item

class OpenDeviceEncryptSuccessHandler(
    private val presenter: YsLiveItemPresenter,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        presenter.operationCallBack.openDeviceEncryptFinished(presenter,true)
    }
}
