/*
 * Extends the generic player item data holder with mutable per-item flags, share-notice state and
 * two yes/no capability queries.
 */
package com.videogo.liveplay.item

import com.videogo.play.component.base.item.PlayerItemDataHolder
import com.videogo.play.component.data.model.ShareNoticeInfo

interface YsItemDataHolder: PlayerItemDataHolder {
    fun supportPlayLimitBuy(): Boolean

    fun needShowSecurityTip(): Boolean

    var shareNotice: ShareNoticeInfo?

    var playOperateFlag: Boolean

    var isDecryptByOtherPage: Boolean

    var isStopBySpecialScene: Boolean

    var isInPip: Boolean
}
