package com.videogo.play.component.base.item

import android.app.Activity
import android.os.Handler
import com.videogo.log.scene.OblatixSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.ptz.IPtzControlManager
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.AudioPlayUtil
import com.videogo.util.LocalInfo
import com.videogo.voicetalk.IVoiceTalkManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

abstract class BasePlayerItemPresenter : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    @JvmField
    var recordDisposable: Disposable? = null

    lateinit var mRealPlayManager: IRealPlayerManager
    lateinit var mVoiceTalkManager: IVoiceTalkManager
    lateinit var mPtzManager: IPtzControlManager
    @JvmField
    val mRealPlayerHelper: RealPlayerHelper

    @JvmField
    var traceEnable: Boolean = false
    @JvmField
    val playerItemDataHolder: PlayerItemDataHolder

    @JvmField
    val playerItemView: PlayerItemContract.ItemView<*>

    @JvmField
    val operationCallBack: PlayerOperationCallBack


    @PlayInterceptor
    @Throws(Throwable::class)
    override fun stopOperation(type: OperationType) {
        // Statuses NOT_SUPPORT, INIT and STOPPED return early, so no operationStatusChanged
        // callback fires for an operation that is not running.
        val operationInfo = playerItemDataHolder.getOperationInfo(type)

        if (operationInfo.operationStatus == OperationStatus.NOT_SUPPORT
            || operationInfo.operationStatus == OperationStatus.INIT
            || operationInfo.operationStatus == OperationStatus.STOPPED
        ) {
            return
        }

        when (type) {

            OperationType.PTZ -> stopPtz()

            OperationType.ENLARGE -> {
                operationInfo.enlargeScale = 1f
                operationInfo.operationStatus = OperationStatus.STOPPED
            }

            // If playback failed, this returns before the callback and leaves the status
            // unchanged.
            OperationType.MICROSCOPE -> {
                if (playerItemDataHolder.playStatus == PlayStatus.STATUS_FAIL) {
                    return
                }
                configMicroscope(1, 0, 0)
                operationInfo.operationStatus = OperationStatus.STOPPED
            }

            OperationType.RECORD -> stopRecord()

            OperationType.TALK -> stopTalk()


            // ALARM keeps its status but still reaches the callback below.
            OperationType.ALARM -> {
            }
            else -> {
                operationInfo.operationStatus = OperationStatus.STOPPED
            }
        }
        operationCallBack.operationStatusChanged(this, type)
    }

    @Throws(Throwable::class)
    @PlayInterceptor
    override fun stopPlayAfterCaptureCover() {
        // Set before stopPlay, because stopPlay passes playScene to setPlayerScene.
        playerItemDataHolder.playScene = PlayerSceneType.PLAY_BTN_CLICK
        if (playerItemDataHolder.playStatus != PlayStatus.STATUS_PLAY) {
            stopPlay()
            return
        }

        // defer means the capture starts only when subscribed. Both the success and error paths
        // call stopPlay, so a failed capture still stops playback.
        val observable = Observable.defer {
            capturePicture(false, false, "")
                .flatMap { bitmap ->
                    Observable.just(
                        playerItemView.showCapturedCoverBitmap(bitmap)
                    )
                }
        }
        subscribeAsync(observable, { stopPlay() }, { stopPlay() })
    }

    @Throws(Throwable::class)
    @PlayInterceptor
    override fun stopPlay(fullScreen: Boolean) {
        // These states have no live stream to stop, so repeat calls do nothing.
        if (playerItemDataHolder.playStatus == PlayStatus.STATUS_FAIL ||
            playerItemDataHolder.playStatus == PlayStatus.STATUS_ENCRYPT
            || playerItemDataHolder.playStatus == PlayStatus.STATUS_STOP
            || playerItemDataHolder.playStatus == PlayStatus.STATUS_PAUSE
        ) {
            return
        }

        // The stream task is stopped before the surfaces are detached and the effects are reset.
        mRealPlayerHelper.stopRealPlayTask(mRealPlayManager)
        mRealPlayManager.setPlaySurfaceEx(null)
        mRealPlayManager.setPlaySurface(null)
        traceEnable = false
        playerItemView.updateAssistantSurfaceVisible(false)
        operationCallBack.traceEnable(false)
        mRealPlayManager.setEnableSuperEyeEffect(false, 0, false)
        mRealPlayManager.setAssistantDisplayEx(null, 1)

        // In full screen, the stream is torn down but playStatus stays unchanged, nothing is
        // logged and the view is not switched. handlePlayStopped still runs.
        if (!fullScreen) {

            val activity = playerItemView.context as? Activity

            activity?.apply {
                // Index 0 is used as the operate id and index 1 as the trace id, here and in
                // stopTalk.
                val logId = playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.STOP)

                with(OblatixSceneLog.with(this)) {

                    sceneLog(
                        SceneOperationLogInfo.builder()
                            .sceneInfo(LivePlayScene.LIVE_PLAY)
                            .operationStatus(SceneOperate.STOP)
                            .extra(playerItemDataHolder.cameraKey)
                            .operateId(logId[0])
                            .traceId(logId[1])
                            .build()
                    )
                }
            }
            // Set before setPlayerScene and the view update, so both see the stopped state.
            playerItemDataHolder.playStatus = PlayStatus.STATUS_STOP

            mRealPlayManager.setPlayerScene(false, playerItemDataHolder.playScene)

            if (playerItemDataHolder.isOnPrivacy) {
                playerItemView.deviceOnPrivacyMode(!playerItemDataHolder.isShared)
            } else {
                playerItemView.playStop()
            }
        }

        handlePlayStopped()

    }

    @Throws(Throwable::class)
    @PlayInterceptor
    override fun stopPtz() {
        val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.PTZ)
        // 停止连续转动
        val lastPtzCommand = operationInfo.lastPtzCommand
        // -1 means no continuous move is pending. Resetting it makes a second call send nothing.
        if (lastPtzCommand != -1) {
            setPtzCommand(lastPtzCommand, 5, false)
            operationInfo.lastPtzCommand = -1
        }
        // 停止连续焦距操作
        val zoomScale = operationInfo.zoomScale
        if (zoomScale != 0f) {
            // A scale above 1.01 sends command 5, otherwise 6. For example, 1.5 gives 5 and 0.8
            // gives 6. A scale of 0 means no zoom is active.
            val command = if (zoomScale > 1.01) 5 else 6
            setPtzCommand(command, 5, false)
            operationInfo.zoomScale = 0f
        }
        playerItemView.updatePtzAngle(
                false,
                playerItemDataHolder.supportPtzInfinityMode(),
                true,
                0,
                0,
                0
        )
        mRealPlayerHelper.stopPtzControl(mPtzManager)
        operationInfo.operationStatus = OperationStatus.STOPPED
    }


    @PlayInterceptor
    @Throws(Throwable::class)
    override fun stopRecord() {
        // The view reset and the task stop always run. The sound and the callback fire only when a
        // recording was active or requested, so repeated calls stay silent.
        playerItemView.changeRecordStatus(false, -1L)
        if (playerItemDataHolder.getOperationStatus(OperationType.RECORD) == OperationStatus.OPERATING ||
            playerItemDataHolder.getOperationStatus(OperationType.RECORD) == OperationStatus.REQUESTING
        ) {
            playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.STOPPED)
            AudioPlayUtil.getInstance(LocalInfo.getInstance().application)
                .playAudioFile(AudioPlayUtil.RECORD_SOUND)
            operationCallBack.recordStatusChanged(this, OperationStatus.STOPPED, 0)
        }
        mRealPlayerHelper.stopRecordTask(mRealPlayManager)
        // Nulled after dispose so a later stop does not touch a stale subscription.
        recordDisposable?.dispose()
        recordDisposable = null
    }

    @PlayInterceptor
    @Throws(Throwable::class)
    override fun stopTalk(fullScreen: Boolean) {
        // STOPPING is treated like STOPPED, so a stop already in progress is not repeated.
        if (playerItemDataHolder.getOperationStatus(OperationType.TALK) == OperationStatus.STOPPED
            || playerItemDataHolder.getOperationStatus(OperationType.TALK) == OperationStatus.STOPPING
        ) {
            return
        }

        mRealPlayerHelper.stopVoiceTalkTask(mVoiceTalkManager)

        if (!fullScreen) {
            val talkOperationInfo =
                playerItemDataHolder.getOperationInfo(OperationType.TALK)
            val activity = playerItemView.context as? Activity

            // Only a talk that reached OPERATING is logged. A talk still REQUESTING is stopped
            // without a log entry.
            if (talkOperationInfo.operationStatus == OperationStatus.OPERATING && activity != null) {

                val logId = playerItemDataHolder.getLogId(LivePlayScene.TALK, SceneOperate.STOP)

                with(OblatixSceneLog.with(activity)) {

                    sceneLog(
                        SceneOperationLogInfo.builder()
                            .sceneInfo(LivePlayScene.TALK)
                            .operationStatus(SceneOperate.STOP)
                            .operateId(logId[0])
                            .traceId(logId[1])
                            .extra(playerItemDataHolder.cameraKey)
                            .build()
                    )

                }
            }

        }
        playerItemView.changeTalkStatus(false)

        handleVoiceTalkStopped()
    }
}
