/*
 * On success, closes the waiting dialog, shows the success toast and redraws the offline view with
 * its second flag forced to true. It then stores true as the holder's offline notify status, and
 * the Boolean argument is ignored.
 */
package com.videogo.multiplay.item

import com.videogo.mutilplay.R

class OpenOfflineSuccessCallback(
    private val presenter: MultiPlayItemPresenter
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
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
