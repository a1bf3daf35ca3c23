/*
 * Reports a failed microscope capture to the operation view for any throwable, without using its
 * details.
 */
package com.videogo.liveplay.operation

class YsLiveOperationPresenterCaptureForMicroscope2 constructor(private val presenter: YsLiveOperationPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.operationView.captureMicroscopeFinish(false, null)
    }
}
