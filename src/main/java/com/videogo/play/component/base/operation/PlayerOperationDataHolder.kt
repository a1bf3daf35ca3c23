package com.videogo.play.component.base.operation

import com.videogo.play.component.base.item.GeneralCameraInfo
import com.videogo.play.component.base.item.PlayerItemDataHolder
import com.videogo.play.component.log.scene.PlayerSceneType

/**
 * Data of a player page: its cameras, the item data of each, and the page state.
 */
interface PlayerOperationDataHolder<out DH : PlayerItemDataHolder> {
    fun getPlayerDataHolder(deviceSerial: String?, channelNo: Int): DH
    fun getAllCameraInfo(): List<GeneralCameraInfo>
    fun getCameraInfo(position: Int): GeneralCameraInfo?
    fun getPlayWindowCount(): Int
    fun swapPosition(origin: Int, to: Int): Boolean
    fun saveOperationData()
    val playerMode: PlayerMode
    var pluginOn: Boolean
    var vertical: Boolean
    var sceneType: PlayerSceneType
    var lastFlowCount: Long
    var netWorkSpeed: Long
}
