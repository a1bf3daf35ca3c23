/*
 * On error, closes the item view's waiting dialog and shows the open-failure toast, and the
 * throwable is not used.
 */
package com.videogo.multiplay.item

import com.videogo.mutilplay.R

class OpenOfflineFailCallback(
    private val presenter: MultiPlayItemPresenter
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.itemView.dismissWaitingDialog()
        presenter.itemView.showToast(R.string.liveplay_open_fail)
    }
}
