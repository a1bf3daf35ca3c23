/*
 * Declares the views of one player item, which its controller drives. init builds them, and the
 * getters hand out the play surfaces; those getters are nullable, so a caller must allow for a
 * missing view. The play-state calls (playSuccess, playEncrypt, playFail, playStop, playPrivacy,
 * deviceStandby, deviceOffline, deviceSleep) each show one state of the item. The update calls
 * refresh the hints drawn over the picture, and release is the holder's last call.
 */
package com.videogo.play.component.base.item

import android.graphics.Bitmap
import android.view.SurfaceView
import android.view.TextureView
import android.view.View

/**
 * The views of one player item: its surfaces, play status and operation hints.
 */
interface PlayerItemViewHolder {
    fun init()

    fun getRootView(): View

    fun getPlayerTextureView(): TextureView?

    fun getPlaySurfaceView(): SurfaceView?

    fun getAssistantPlayerTextureView(): TextureView?

    fun getFecView(): Array<TextureView>

    fun getPlayerTextureBitmap(): Bitmap?

    fun setPlayCover(bitmap: Bitmap?)

    fun updateFloatName(name: String)

    fun showLoadingPercent(percent: Int)

    fun playSuccess()

    fun playEncrypt()

    /**
     * The reason may be null; helpType and retry are passed as they stand.
     */
    fun playFail(reason: String?, helpType: Int, retry: Boolean)

    fun playStop()

    fun playPrivacy(operable: Boolean)

    fun deviceStandby(batteryStatus: Int)

    fun deviceOffline(simple: Boolean, openNotice: Boolean, offlineTime: String)

    fun deviceSleep(simple: Boolean)

    fun showPlayDebugInfo(info: String)

    fun updatePrivacyStatus(on: Boolean, operable: Boolean)

    fun updateAlarmStatus(on: Boolean, countDown: Int)

    fun changeFecView(correctMode: Int)

    fun updateRecordStatus(on: Boolean, recordTime: Long)

    fun ptzCommandEnd()

    fun ptzDirectionEnd(direction: Int)

    fun updatePtzDirection(show: Boolean, direction: Int)

    /**
     * Takes the PTZ angle as three positions on one axis, with flags for whether the axis is
     * horizontal and whether the range has no end.
     */
    fun updatePtzAngle(show: Boolean, infinityMode: Boolean, horizontal: Boolean, start: Int, end: Int, current: Int)

    fun updateTalkStatus(on: Boolean)

    fun updateAssistantSurfaceVisible(show: Boolean)

    /**
     * operationType may be null.
     */
    fun updateBatteryOperationCountDown(operationType: OperationType?, countDown: Int)

    fun showInfraredCoveredHint()

    fun updateScale(scale: Float)

    /**
     * The play-limit countdown: countDown seconds left of total, for an experience device or not.
     */
    fun updateLimitLayout(show: Boolean, countDown: Int, total: Int, experience: Boolean)

    /**
     * Takes a vertical flag, as PlayerOperationViewHolder.changeScreen does, rather than a
     * Configuration orientation value.
     */
    fun changeScreen(vertical: Boolean)

    fun release()
}
