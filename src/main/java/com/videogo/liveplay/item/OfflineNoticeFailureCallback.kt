/*
 * Handles a failed offline-notice request by closing the waiting dialog and showing the
 * open-failed toast; the error itself is not read.
 */
package com.videogo.liveplay.item

import com.videogo.liveplay.R

class OfflineNoticeFailureCallback(private val presenter: YsLiveItemPresenter) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.itemView.dismissWaitingDialog()
        presenter.itemView.showToast(R.string.liveplay_open_fail)
    }
}
