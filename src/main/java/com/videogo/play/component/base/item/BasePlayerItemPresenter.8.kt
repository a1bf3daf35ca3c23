package com.videogo.play.component.base.item

import android.app.Activity
import android.os.Handler
import com.videogo.data.device.DeviceAlarmRepository
import com.videogo.log.scene.OblatixSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.play.component.data.datasource.PlayComponentRepository
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.LogUtil

abstract class BasePlayerItemPresenter : PlayerItemContract.ItemPresenter, PlayerItemHandler,
    Handler.Callback  {

    abstract val operationCallBack: PlayerOperationCallBack
    abstract val playerItemDataHolder: PlayerItemDataHolder
    abstract var mRealPlayManager: IRealPlayerManager
    abstract val mRealPlayerHelper:RealPlayerHelper
    abstract val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>


    var traceEnable = false


    @PlayIntercept
    override fun ptzCommandEnd() {
        playerItemView.ptzCommandEnd()
    }

    @PlayIntercept
    override fun setAlarmStatus(isOpen: Boolean) {
        val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.ALARM)
        // A request already in flight, or an unsupported alarm, is reported to the callback as
        // failed at once, and no second request is sent.
        if (operationInfo.operationStatus == OperationStatus.NOT_SUPPORT
            || operationInfo.operationStatus == OperationStatus.REQUESTING
            || operationInfo.operationStatus == OperationStatus.STOPPING
        ) {
            operationCallBack.setAlarmFinished(this, false, "")
            return
        }

        // An alarm that is already running moves to STOPPING, and any other state moves to
        // REQUESTING. Either way, the guard above blocks repeated calls until the request
        // finishes.
        if (operationInfo.operationStatus == OperationStatus.OPERATING) {
            operationInfo.operationStatus = OperationStatus.STOPPING
        } else {
            operationInfo.operationStatus = OperationStatus.REQUESTING
        }
        val observable = DeviceAlarmRepository.sendDeviceAlarm(playerItemDataHolder.deviceSerial, 0, if (isOpen) 2 else 1).rxRemote()
        subscribeAsync(observable,
            {
                // Only a successful open sets OPERATING and runs the alarm success handling.
                if (isOpen) {
                    operationInfo.operationStatus = OperationStatus.OPERATING
                    handleSetAlarmSucceed()
                }
                operationCallBack.setAlarmFinished(this, true, "")
            },
            { operationCallBack.setAlarmFinished(this, false, "") }
        )
    }

    @PlayIntercept
    override fun setFecMode(place: Int, correct: Int) {

        // The mode is saved to the operation info before the player check, so it is kept even when
        // there is no fish-eye player yet.
        val opInfo = playerItemDataHolder.getOperationInfo(OperationType.FISH_EYE)
        opInfo.fecCorrect = correct
        opInfo.fecPlace = place
        mRealPlayManager.fecMediaPlayer?.let {
            it.openFecPlay(correct,place)
            //恢复上次的鱼眼云台位置
            if(correct == 0){
                playerItemDataHolder.lastFecPtzLoc?.let { ptzLoc ->
                    it.setFecMovePosition(ptzLoc)
                }
            }
        }

        playerItemDataHolder.updateFecMode(place, correct)
        playerItemView.changeFecView(correct)
    }
    @PlayIntercept
    override fun setDeviceRoiInfo(x: Float, y: Float, w: Float, h: Float) {

        val observable = PlayComponentRepository.configDeviceRoiInfo(playerItemDataHolder.deviceSerial, playerItemDataHolder.channelNo, x, y, w, h).rxRemote()
        subscribeAsync(observable,
            { LogUtil.debugLog("BasePlayerItemPresenter", "setDeviceRoiInfo " + playerItemDataHolder.deviceSerial + " result: " + it) },
            { LogUtil.debugLog("BasePlayerItemPresenter", "setDeviceRoiInfo " + playerItemDataHolder.deviceSerial + " failed") })

    }
    @PlayIntercept
    override fun requestForSelect() {
        operationCallBack.itemRequestForSelected(this)
    }

    @PlayIntercept
    override fun restartPlay() {
        // Stop runs before start, so the new session never overlaps the old one.
        stopPlay()
        startPlay()
    }

    @PlayIntercept
    override fun resumeOperationStatus() {
        // This re-runs the alarm success handling when the alarm status is still OPERATING.
        if (playerDataHolder.getOperationInfo(OperationType.ALARM).operationStatus == OperationStatus.OPERATING) {
            handleSetAlarmSucceed()
        }
    }

    @PlayIntercept
    override fun pausePlay() {
        // A failed, encrypted, stopped or already paused item returns here, so the stop task, log
        // and view updates run only once per pause.
        if (playerItemDataHolder.playStatus == PlayStatus.STATUS_FAIL
            || playerItemDataHolder.playStatus == PlayStatus.STATUS_ENCRYPT
            || playerItemDataHolder.playStatus == PlayStatus.STATUS_STOP
            || playerItemDataHolder.playStatus == PlayStatus.STATUS_PAUSE
        ) {
            return
        }
        // The play task is stopped before the surfaces are detached.
        mRealPlayerHelper.stopRealPlayTask(mRealPlayManager)
        mRealPlayManager.setPlaySurfaceEx(null)
        mRealPlayManager.setPlaySurface(null)
        traceEnable = false
        playerItemView.updateAssistantSurfaceVisible(false)
        operationCallBack.traceEnable(false)
        mRealPlayManager.setEnableSuperEyeEffect(false, 0, false)
        mRealPlayManager.setAssistantDisplayEx(null, 1)
        val context = playerItemView.context
        // The scene log is written only when the view's context is an Activity. logId[0] is the
        // operate id and logId[1] is the trace id.
        if (context is Activity) {
            val logId = playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.STOP)
            OblatixSceneLog.with(context)
                .sceneLog(
                    SceneOperationLogInfo.builder()
                        .sceneInfo(LivePlayScene.LIVE_PLAY)
                        .operationStatus(SceneOperate.STOP)
                        .extra(playerItemDataHolder.cameraKey)
                        .operateId(logId[0])
                        .traceId(logId[1])
                        .build()
                )
        }
        playerItemDataHolder.playStatus = PlayStatus.STATUS_PAUSE
        mRealPlayManager.setPlayerScene(false, playerItemDataHolder.getPlayScene())
        // A device in privacy mode shows the privacy view instead of the stop view.
        if (playerItemDataHolder.isOnPrivacy) {
            playerItemView.deviceOnPrivacyMode(!playerItemDataHolder.isShared)
        } else {
            playerItemView.playStop()
        }
        handlePlayStopped()
    }

}
