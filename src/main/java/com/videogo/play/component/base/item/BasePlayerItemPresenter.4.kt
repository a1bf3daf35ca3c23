package com.videogo.play.component.base.item

import android.app.Activity
import android.os.Handler
import android.text.TextUtils
import com.oblatix.xrouter.XRouter
import com.videogo.log.scene.OblatixSceneLog
import com.videogo.log.scene.SceneErrorLogInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.ptz.IPtzControlManager
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerAdditionalInfo
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import com.videogo.xrouter.navigator.MainNavigator
import com.videogo.xrouter.navigator.TerminalMagNavigator

/**
 * @ClassName BasePlayerItemPresenter
 * @Description 播放控制presenter
 */
abstract class BasePlayerItemPresenter(
    @JvmField val playerItemDataHolder: PlayerItemDataHolder,
    @JvmField val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
    @JvmField val operationCallBack: PlayerOperationCallBack
) : PlayerItemContract.ItemPresenter,PlayerItemHandler, Handler.Callback {

    lateinit var mRealPlayManager: IRealPlayerManager
    lateinit var mPtzManager: IPtzControlManager

    //是否开启超级眼
    @JvmField
    var traceEnable = false

    override fun handleCheckPermissionFail( code: Int,msg: String) {
    }

    override fun handleInfraredCovered() {
        operationCallBack.onInfraredCovered(this)
    }

    override fun handlePlayAdditionalInfo(additionalInfo: RealPlayerAdditionalInfo) {
        if (additionalInfo.additionalInfoType == 4097
            || additionalInfo.additionalInfoType == 4099
        ) {
            val isSending = playerItemDataHolder.getOperationInfo(OperationType.PTZ)
            // With no PTZ command being sent, the angle overlay is hidden with all angles zero.
            if (isSending.operationStatus == OperationStatus.OPERATING
                && isSending.isSendingPtzCommand){
                val lastCommand = isSending.lastPtzCommand
                // 命令 2、3 显示水平角度，命令 0、1 显示垂直角度
                when(lastCommand){
                    2,3->{
                        playerItemView.updatePtzAngle(true,
                            playerItemDataHolder.supportPtzInfinityMode(), true,
                            additionalInfo.horStartAng,
                            additionalInfo.horEndAng,
                            additionalInfo.horCurAng)
                    }
                    0,1->{
                        playerItemView.updatePtzAngle(true,
                            playerItemDataHolder.supportPtzInfinityMode(), false,
                            additionalInfo.verStartAng,
                            additionalInfo.verEndAng,
                            additionalInfo.verCurAng)
                    }
                }

            }else{
                playerItemView.updatePtzAngle(false,
                    playerItemDataHolder.supportPtzInfinityMode(), true, 0, 0, 0)
            }
        }
        if (additionalInfo.additionalInfoType == 4099) {
            // This return skips nothing else, since the type checked below is a different value.
            if (additionalInfo.uuid == null) return
            mPtzManager.addStreamPtzLogInfo(additionalInfo)
        }
        if (additionalInfo.additionalInfoType == 4161) {
            // The effect is switched on only while traceEnable is false, and the assistant display
            // at index 1 is attached only when none is set yet.
            if (additionalInfo.isTraceEnable == 1) {
                if (!traceEnable) {
                    mRealPlayManager.setEnableSuperEyeEffect(true, 0, false)
                }
                if (mRealPlayManager.getAssistantDisplayEx(1) == null){
                    mRealPlayManager.setAssistantDisplayEx(playerItemView.assistantSurfaceTexture?.surfaceTexture, 1)
                }
            }else{
                // Turning off happens once: traceEnable is cleared and the callback is told false.
                if (traceEnable) {
                    playerItemView.updateAssistantSurfaceVisible(false)
                    mRealPlayManager.setEnableSuperEyeEffect(false, 0, false)
                    traceEnable = false
                    operationCallBack.traceEnable(traceEnable)
                }
            }
        }
    }

    override fun handlePlayDelay(delay: Float) {
        // Without camera info the delay is ignored.
        val cameraInfo = playerItemDataHolder.cameraInfoEx ?: return
        val videoLevel = cameraInfo.videoLevel
        val videoQualityInfo = playerItemDataHolder.videoQualityInfo
        // The bound is strict. For example, a delay of 1000.0 at level 2 with two quality entries
        // shows the toast, while 999.9 does not. Clearing the flag limits the hint to one toast
        // until the flag is set again.
        if (delay > 999.9f && playerItemDataHolder.isShowDelayFlag && videoLevel >= 2  && videoQualityInfo.size > 1) {
            playerItemDataHolder.isShowDelayFlag = false
            val resId = com.videogo.play.component.R.string.play_component_play_block_hint
            playerItemView.showToast(resId)
        }

    }

    /**
     * 播放加密设备
     */
    override fun handlePlayEncrypt(encrypted: Boolean) {
        // The status is stored before the callbacks, so listeners reading the holder see
        // STATUS_ENCRYPT.
        playerItemDataHolder.playStatus = PlayStatus.STATUS_ENCRYPT
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_ENCRYPT, 0)
        operationCallBack.playDeviceEncrypt(this)
        playerItemView.playEncrypt()
    }

    override fun handlePlayFail(errorCode: Int, errorSubCode: Int) {

        // At level 0 this falls through to the normal failure path, so the step-down is tried only
        // while a lower level exists.
        if (errorCode == 400034
            && playerItemDataHolder.getVideoLevel() != 0
        ) {
            // 超出播放限制时降到最低清晰度
            playerItemView.showToast(com.videogo.play.component.R.string.play_component_limit_play_tip)
            setVideoLevel(0, false)
            return
        }
        // Index 0 is used as the operate id and index 1 as the trace id below.
        val operationLogStr =
            playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.FAIL)
        // The scene error log is written only when the view's context is an Activity; otherwise it
        // is skipped.
        if (playerItemView.context is Activity) {
            OblatixSceneLog.with(playerItemView.context as Activity)
                .sceneError(
                    SceneErrorLogInfo.builder()
                        .operateId(operationLogStr[0])
                        .traceId(operationLogStr[1])
                        .sceneInfo(LivePlayScene.LIVE_PLAY)
                        .errorCode(errorCode)
                        .deviceSerial(playerItemDataHolder.deviceSerial)
                        .deviceModel(getPlayerDataHolder().deviceType)
                        .deviceVersion(playerItemDataHolder.getVersion())
                        .build()
                )
        }
        // The codes reach the manager before stopPlay(true) runs.
        mRealPlayManager.setReportErrorCode(errorCode, errorSubCode)
        stopPlay(true)
        val context = playerItemView.context
        // msg is a val, so every branch that doesn't return must assign it exactly once; a new
        // error code needs either a message or a return.
        val msg: String
        var showRetry = true
        var type = -1
        when (errorCode) {
            // These codes, and those of the branches that return early, leave without setting
            // STATUS_FAIL, without playFail and without playStatusChanged; the player has still
            // been stopped above.
            99997,
            245412,
            380146,
            380253 -> {
                // With no user name stored, nothing more happens after the stop.
                if (TextUtils.isEmpty(LocalInfo.getInstance().userName)) return
                val mainNavigator: MainNavigator =
                    XRouter.getRouter().create(MainNavigator::class.java)
                mainNavigator.toNoMainTabActivity()
                return
            }
            102003,
            245404,
            380121,
            400003 -> {
                msg = context.getString(com.videogo.play.component.R.string.play_component_fail_device_not_exist)
                showRetry = false
                type = 8
            }
            102004 -> {
                msg = context.getString(com.videogo.play.component.R.string.play_component_fail_connect_device)
                showRetry = false
            }
            106002,
            380128 -> {
                val AccountMgr: TerminalMagNavigator =
                    XRouter.getRouter().create(TerminalMagNavigator::class.java)
                AccountMgr.toAccountCheckHardwareSignatresActivity(null, null, null)
                return
            }
            // Only this early-return branch reports STATUS_FAIL to the callback, with code 0
            // instead of errorCode, and it skips playFail.
            245409,
            330409 -> {
                playerItemView.deviceOnPrivacyMode(!playerItemDataHolder.isShared())
                if (!playerItemDataHolder.isOnPrivacy() && playerItemDataHolder.getOperationStatus(
                        OperationType.PRIVACY
                    ) != OperationStatus.NOT_SUPPORT
                ) {
                    updateData(isLocal = false, sync = false)
                }
                operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL, 0)
                return
            }
            245411 ->  // 有可能是没分享
            {
                if (playerItemDataHolder.isShared()) {
                    showRetry = false
                    msg =
                        context.getString(com.videogo.play.component.R.string.play_component_share_no_permission)
                } else {
                    showRetry = false
                    msg =
                        context.getString(com.videogo.play.component.R.string.play_component_play_no_permission)
                }
            }
            245410,
            245546,
            330005,
            330426,
            380045 -> {
                msg = (context.getString(com.videogo.play.component.R.string.play_component_too_many_preview)
                        + "(" + errorCode + ")")
                showRetry = false
                type = 18
            }
            245454,
            400012 -> {
                msg = (context.getString(
                    com.videogo.play.component.R.string.play_component_error_stream_net_fail))
            }
            330001,
            330002 ->
            {
                operationCallBack.playDeviceEncrypt(this)
                return
            }
            245544 -> {
                msg = (CommonUtils.getErrorTip(
                    context,
                    com.videogo.play.component.R.string.play_component_play_no_video_source,
                    errorCode)
                )
                showRetry = false
            }
            245451 -> {
                msg = CommonUtils.getErrorTip(
                    context,
                    com.videogo.play.component.R.string.play_component_play_fail, errorCode)
                showRetry = false
            }

            else -> {
                msg = CommonUtils.getErrorTip(
                    context,
                    com.videogo.play.component.R.string.play_component_play_fail,
                    errorCode
                )
                showRetry = false
            }
        }
        playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
        playerItemView.playFail(msg, type, showRetry)

        // 以下错误码需重新同步设备数据
        if (errorCode == 380356
            || errorCode == 102003
            || errorCode == 245404
            || errorCode == 380121
            || errorCode == 380045
        ) {
            // 102003, 245404 and 380121 also got the not-exist message above, 380045 the
            // too-many-previews one, and 380356 the generic one from else.
            updateData(isLocal = false, sync = false)
        }
        // This is the only path that passes the real errorCode; the other STATUS_FAIL report sends
        // 0.
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL, errorCode)
    }

    override fun handlePlayStopped() {
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_STOP, 0)
    }


}
