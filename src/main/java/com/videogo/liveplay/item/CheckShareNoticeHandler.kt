/*
 * Accepts a share notice only when its message is non-empty and the creator's service expiry is
 * still in the future. It then stores the notice, rebuilds the operation info list and notifies
 * the callback, in that order.
 */
package com.videogo.liveplay.item

import android.text.TextUtils
import com.videogo.play.component.data.model.ShareNoticeInfo

class CheckShareNoticeHandler(
    private val presenter: YsLiveItemPresenter,
) : (ShareNoticeInfo) -> Unit {
    override fun invoke(p1: ShareNoticeInfo) {
        if (!TextUtils.isEmpty(p1.message) && p1.creatorServiceExpireDate > System.currentTimeMillis()) {
            presenter.playerDataHolder.shareNotice = p1
            presenter.playerDataHolder.refreshOperationInfoList()
            presenter.operationCallBack.onShareNoticeInit()
        }
    }
}
