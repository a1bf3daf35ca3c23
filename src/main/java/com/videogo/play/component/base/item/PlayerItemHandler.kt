/*
 * Declares how one player item receives its results. The player, talk and PTZ managers post to the
 * Handler from getPlayerHandler, and each result then reaches one of these methods. Most results
 * come as a success and fail pair, and the fail side carries an error code. Play and voice talk
 * failures also carry a retry count.
 */
package com.videogo.play.component.base.item

import android.os.Handler
import android.os.Message
import com.videogo.realplay.RealPlayerAdditionalInfo

/**
 * Results of the player, talk and PTZ managers of one item, as dispatched from the item's Handler.
 */
interface PlayerItemHandler {
    fun getPlayerHandler(): Handler

    fun handlePlaySuccess()

    fun handlePlayFail(errorCode: Int, retryCount: Int)

    fun handlePlayStopped()

    fun handlePlayEncrypt(lowVersion: Boolean)

    fun handlePlayDelay(time: Float)

    fun handlePlayAdditionalInfo(additionalInfo: RealPlayerAdditionalInfo)

    fun handleCheckPermissionFail(errorCode: Int, message: String?)

    fun handleCaptureSucceed(filePath: String)

    fun handleCaptureFailed(errorCode: Int)

    fun handleRecordSucceed(recordFilePath: String)

    fun handleRecordFailed(errorCode: Int)

    fun handleVoiceTalkStarted()

    fun handleVoiceTalkSucceed()

    fun handleVoiceTalkFailed(errorCode: Int, retryCount: Int)

    fun handleVoiceTalkStopped()

    /**
     * Takes the raw Message, so what failed has to be read from its fields, as with the two
     * switch-set results.
     */
    fun handlePtzControlFail(msg: Message)

    fun handleSetVideoLevelSucceed()

    fun handleSetVideoLevelFail(errorCode: Int)

    fun handleSwitchSetSucceed(msg: Message)

    fun handleSwitchSetFail(msg: Message)

    fun handleSetMicroscopeSucceed()

    fun handleSetMicroscopeFail(errorCode: Int)

    fun handleSetAlarmSucceed()

    fun handleSetAlarmFail(message: String?)

    fun handleInfraredCovered()

    fun handleSetTalkModeSucceed()

    fun handleSetTalkModeFail(errorCode: Int)

    fun handleRemoteQuietSuccess()

    fun handleRemoteQuietFail(errorCode: Int)
}
