package com.videogo.play.component.base.operation

import com.videogo.play.component.base.item.PlayerItemDataHolder
import com.videogo.play.component.log.scene.PlayerSceneType

/**
 * Page state shared by every player page: the mode, the screen direction, why plays start and
 * stop, and the network speed.
 */
abstract class BasePlayerOperationDataHolder<DH : PlayerItemDataHolder>(
    override val playerMode: PlayerMode
) : PlayerOperationDataHolder<DH> {
    override var vertical: Boolean = true
    override var sceneType: PlayerSceneType = PlayerSceneType.PLAY_BTN_CLICK
    override var lastFlowCount: Long = 0
    override var netWorkSpeed: Long = 0
}
