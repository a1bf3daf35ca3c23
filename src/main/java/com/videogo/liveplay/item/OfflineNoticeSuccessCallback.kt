/*
 * Handles a successful offline-notice request: it closes the waiting dialog, shows the success
 * toast, redraws the offline state with notification on, and then records that status in the data
 * holder so later reads agree with the view.
 */
package com.videogo.liveplay.item

import com.videogo.liveplay.R

class OfflineNoticeSuccessCallback(private val presenter: YsLiveItemPresenter) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        presenter.itemView.dismissWaitingDialog()
        presenter.itemView.showToast(R.string.liveplay_open_success)
        presenter.itemView.deviceOffline(
            presenter.playerDataHolder.isShared,
            true,
            presenter.playerDataHolder.offlineTime
        )
        presenter.playerDataHolder.updateOfflineNotifyStatus(true)
    }
}
