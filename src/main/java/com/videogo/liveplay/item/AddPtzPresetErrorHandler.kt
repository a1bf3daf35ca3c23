/*
 * Reports a failed preset add to the presenter's operation callback, passing the SDK error code
 * when the throwable carries one.
 */
package com.videogo.liveplay.item

import com.videogo.exception.VideoGoNetSDKException

class AddPtzPresetErrorHandler(
    private val presenter: YsLiveItemPresenter,
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        if (p1 is VideoGoNetSDKException) {
            presenter.operationCallBack.addPtzPresetFinished(presenter,false, p1.errorCode)
        } else {
            // Any other throwable is reported with code 0.
            presenter.operationCallBack.addPtzPresetFinished(presenter,false, 0)
        }
    }
}
