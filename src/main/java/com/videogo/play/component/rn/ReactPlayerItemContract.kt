/*
 * Extends the generic item contracts for a React player. The presenter adds cover loading, an
 * offline notice, a stream flow value and a narrower data holder type.
 */
package com.videogo.play.component.rn

import com.videogo.play.component.base.item.PlayerItemContract

interface ReactPlayerItemContract {
    interface Presenter : PlayerItemContract.ItemPresenter {

        fun loadCameraCover()
        fun openOfflineNotice()
        val streamFlow: Long
        override val playerDataHolder: ReactItemDataHolder
    }

    interface View<T : Presenter> : PlayerItemContract.ItemView<T> {

    }
}
