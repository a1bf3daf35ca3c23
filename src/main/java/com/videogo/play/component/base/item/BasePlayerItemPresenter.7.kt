package com.videogo.play.component.base.item

import android.app.Activity
import android.os.Handler
import com.oblatix.xrouter.XRouter
import com.videogo.log.scene.OblatixSceneLog
import com.videogo.log.scene.SceneErrorLogInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.realplay.IRealPlayerManager
import com.videogo.util.WebUtil
import com.videogo.voicetalk.IVoiceTalkManager
import com.videogo.xrouter.navigator.AddDeviceNavigator
import io.reactivex.Observable

abstract class BasePlayerItemPresenter(
    @JvmField val playerItemDataHolder: PlayerItemDataHolder,
    @JvmField val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
    @JvmField val operationCallBack: PlayerOperationCallBack
) : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {
    /**
     * Both managers must be assigned before any capture, sound or talk call; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    open lateinit var mRealPlayManager: IRealPlayerManager
    open lateinit var mVoiceTalkManager: IVoiceTalkManager

    /**
     * 初始化视图并显示设备名称
     */
    override fun init() {
        playerItemView.initView()
        playerItemView.updateDeviceName(playerItemDataHolder.cameraName)
    }

    protected fun openTalkMicrophone() {
        mVoiceTalkManager.setVoiceTalkMicrophone(true)
    }

    /**
     * 非播放状态直接暂停；播放中先截取封面，完成后再暂停播放
     */
    override fun pausePlayAfterCaptureCover() {
        // The play scene is tagged before the branch, so both the direct pause and the pause after
        // capture carry it.
        playerItemDataHolder.playScene = PlayerSceneType.PLAY_BTN_CLICK
        // The cover is captured only while the item is actually playing; in any other status it
        // pauses at once.
        if (playerItemDataHolder.playStatus != PlayStatus.STATUS_PLAY) {
            pausePlay()
            return
        }
        // defer makes capture() run only on subscription inside subscribeAsync, not while the
        // observable is built here. Both the success and the error callback pause, so a failed
        // capture still stops playback.
        val observable = Observable.defer {
            Observable.just(mRealPlayManager.capture())
        }
        subscribeAsync(observable, { pausePlay() }, { pausePlay() })
    }

    /**
     * 开启语音对讲成功，关闭扬声器声音，改变对讲按钮状态，更新电池操作状态
     */
    override fun handleVoiceTalkSucceed() {
        val logId = playerItemDataHolder.getLogId(LivePlayScene.TALK, SceneOperate.SUCCESS)
        val ctx = playerItemView.context
        // The scene log needs an Activity; with any other context logging is skipped, but the
        // status handling below still runs.
        if (ctx is Activity) {
            OblatixSceneLog.with(ctx)
                    .sceneLog(SceneOperationLogInfo.builder()
                            .operateId(logId[0])
                            .traceId(logId[1])
                            .sceneInfo(LivePlayScene.TALK)
                            .extra(playerItemDataHolder.cameraKey)
                            .operationStatus(SceneOperate.SUCCESS)
                            .build())
        }
        val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.TALK)
        operationInfo.operationStatus = OperationStatus.OPERATING
        operationInfo.lastOperationTime = System.currentTimeMillis()
        // Speaker sound stays off for the whole talk session. It comes back on stop or failure
        // only if sound was enabled and this item is selected.
        mRealPlayManager.closeSound()
        operationCallBack.talkStatusChanged(this, OperationStatus.OPERATING, 0)

        // The talk button is switched on here only for duplex talk.
        if (operationInfo.isDuplexTalk) {
            playerItemView.changeTalkStatus(true)
        }
        updateBatteryOperation(OperationType.TALK, true)
    }

    /**
     * 开启语音对讲失败，记录错误并停止对讲
     * 更新电池状态管理
     */
    override fun handleVoiceTalkFailed(errorCode: Int, uuidType: Int) {
        val logId = playerItemDataHolder.getLogId(LivePlayScene.TALK, SceneOperate.FAIL)
        val ctx = playerItemView.context
        if (ctx is Activity) {
            OblatixSceneLog.with(ctx)
                    .sceneError(SceneErrorLogInfo.builder()
                            .operateId(logId[0])
                            .traceId(logId[1])
                            .sceneInfo(LivePlayScene.TALK)
                            .errorCode(errorCode)
                            .deviceSerial(playerItemDataHolder.deviceSerial)
                            .deviceModel(playerDataHolder.deviceType)
                            .deviceVersion(playerItemDataHolder.version)
                            .build())
        }
        // The error code is stored on the talk operation before the status becomes FAIL, so
        // anything reading FAIL also finds the code.
        playerItemDataHolder.getOperationInfo(OperationType.TALK).resultCode = errorCode
        playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.FAIL)
        if (playerItemDataHolder.isOpenSound && playerItemDataHolder.isSelected) {
            mRealPlayManager.openSound()
        }
        operationCallBack.talkStatusChanged(this, OperationStatus.FAIL, errorCode)
        playerItemView.changeTalkStatus(false)
        stopTalk(true)
        updateBatteryOperation(OperationType.TALK, false)
    }

    /**
     * 结束语音对讲，恢复扬声器声音，改变对讲按钮状态，更新电池操作状态
     */
    override fun handleVoiceTalkStopped() {
        playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.STOPPED)
        if (playerItemDataHolder.isOpenSound && playerItemDataHolder.isSelected) {
            mRealPlayManager.openSound()
        }
        operationCallBack.talkStatusChanged(this, OperationStatus.STOPPED, 0)
        playerItemView.changeTalkStatus(false)
        updateBatteryOperation(OperationType.TALK, false)
    }

    override fun openPlayFailureHelp(errorCode: Int) {
        when (errorCode) {
            // 8：打开设备离线配置页
            8 -> {
                val addService = XRouter.getRouter().create(AddDeviceNavigator::class.java).addService
                addService.startDeviceOfflineConfigPage(playerItemView.context, playerItemDataHolder.deviceSerial)
            }
            // 18：流量受限指引
            18 -> WebUtil.openGuideFluxLimit(playerItemView.context)
            else -> WebUtil.openQuestionHelp(playerItemView.context, errorCode)
        }
    }
}
