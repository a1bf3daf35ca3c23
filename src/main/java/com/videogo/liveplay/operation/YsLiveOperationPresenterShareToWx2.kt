/*
 * On any error, closes the waiting dialog and falls back to showing the share menu dialog.
 */
package com.videogo.liveplay.operation

class YsLiveOperationPresenterShareToWx2 constructor(private val presenter: YsLiveOperationPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.operationView.dismissWaitingDialog()
        presenter.operationView.showWxShareMenuDialog()
    }
}
