/*
 * Adds a device-offline help-click callback, receiving the item's presenter, to
 * PlayerOperationCallBack.
 */
package com.videogo.play.component.rn

import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.operation.PlayerOperationCallBack

interface ReactPlayerOperationCallBack: PlayerOperationCallBack {
    fun deviceOfflineHelpClick(itemPresenter: PlayerItemContract.ItemPresenter)
}
