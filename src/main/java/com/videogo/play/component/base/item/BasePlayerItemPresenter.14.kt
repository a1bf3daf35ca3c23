package com.videogo.play.component.base.item

import android.os.Handler
import android.os.Message
import com.videogo.play.component.R
import com.videogo.play.component.base.interceptor.NotCheck
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerAdditionalInfo
import com.videogo.realplay.RealPlayerHelper
import com.videogo.stat.HikStat

abstract class BasePlayerItemPresenter(
    val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
    val playerItemDataHolder: PlayerItemDataHolder,
    val operationCallBack: PlayerOperationCallBack
) : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {


    override fun handleRecordFailed(errorCode: Int) {
    }

    override fun handleRecordSucceed(recordFilePath: String) {
    }

    open fun handleCaptureSucceed(recordFilePath: String) {
    }

    open fun handleCaptureFailed(errorCode: Int) {
    }

    override fun handleRemoteQuietFail(errorCode: Int) {
    }

    override fun handleRemoteQuietSuccess() {
    }

    override fun handleSwitchSetFail(msg: Message) {
    }

    override fun handleSwitchSetSucceed(msg: Message) {
    }

    override fun handleCheckPermissionFail(errorCode: Int, message: String?) {
    }

    override fun handleSetAlarmFail(message: String?) {
    }

    override fun handleSetAlarmSucceed() {
    }

    override fun handleInfraredCovered() {
    }

    /**
     * A message that arrives while the presenter is not valid is consumed and dropped. Every path
     * returns true, so no message is passed on to another callback.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (!valid) {
            return true
        }
        when (msg.what) {
            // The core statistics event is sent before the subclass hook runs.
            102 -> {
                HikStat.onCoreEvent(6001, 1, System.currentTimeMillis(), 0)
                handlePlaySuccess()
            }
            103 -> handlePlayFail(msg.arg1, msg.arg2)
            111 -> handlePlayEncrypt(true)
            112 -> handlePlayEncrypt(false)
            105 ->  handleSetVideoLevelSucceed()
            106 ->  handleSetVideoLevelFail(msg.arg1)
            // A result whose obj is not a String path is dropped without any callback.
            107 -> {
                val obj = msg.obj
                if (obj is String) {
                    handleRecordSucceed(obj)
                }
            }
            108 -> handleRecordFailed(msg.arg1)
            109 -> {
                val obj = msg.obj
                if (obj is String) {
                    handleCaptureSucceed(obj)
                }
            }
            110 -> handleCaptureFailed(msg.arg1)
            ///////////////语音对讲相关
            113 -> handleVoiceTalkSucceed()
            114 -> handleVoiceTalkFailed(msg.arg1, msg.arg2)
            115 -> handleVoiceTalkStopped()
            116 -> handleVoiceTalkStarted()
            //////////以下是云台控制相关
            123 -> handlePtzControlFail(msg)
            124 -> playerItemView.showLoadingPercent(25)
            125 -> playerItemView.showLoadingPercent(50)
            126 -> playerItemView.showLoadingPercent(75)
            128 -> handleSwitchSetSucceed(msg)
            129 -> handleSwitchSetFail(msg)
            132 -> handleSetMicroscopeSucceed()
            133 -> handleSetMicroscopeFail(msg.arg1)
            // When obj is not a String, the failure is still reported, with a null message.
            135 -> {
                val obj = msg.obj
                val message: String? = (obj as? String)
                handleCheckPermissionFail(msg.arg1, message)
            }
            136 -> {
                val obj = msg.obj
                if (obj is Float) {
                    handlePlayDelay(obj)
                }
            }
            // Only error 400037 shows a toast. Any other code for this message is ignored.
            138 -> {
                val errorCode = msg.arg1
                if (errorCode == 400037) {
                    playerItemView.showToast(R.string.play_component_voice_talk_not_support_zoom)
                }
            }
            // Only arg1 == 1 reports the infrared cover. Other values are ignored.
            143 -> {
                if (msg.arg1 == 1) {
                    handleInfraredCovered()
                }
            }
            144 -> {
                val obj = msg.obj
                if (obj is RealPlayerAdditionalInfo) {
                    // Messages 124 to 126 move the loading progress in fixed steps of 25, 50 and
                    // 75 percent.
                    handlePlayAdditionalInfo(obj)
                }
            }
            145 -> handleSetTalkModeSucceed()
            146 -> handleSetTalkModeFail(msg.arg1)
            148 -> {
                val obj = msg.obj as Boolean
                if (msg.arg1 == 0 && obj) {
                    traceEnable = true
                    playerItemView.updateAssistantSurfaceVisible(true)
                    operationCallBack.traceEnable(true)
                }
            }
            149 -> handleRemoteQuietSuccess()
            150 -> handleRemoteQuietFail(msg.arg1)
        }
        return true
    }

    var traceEnable: Boolean = false
    var valid = false
    var mRealPlayManager: IRealPlayerManager = playerItemDataHolder.realPlayerManager
    /**
     * The helper is built with the data holder's manager, while the calls below pass
     * mRealPlayManager explicitly.
     */
    val mRealPlayerHelper: RealPlayerHelper =
        RealPlayerHelper(playerItemView.context, this, playerItemDataHolder.realPlayerManager)

    override fun handlePlaySuccess() {
    }

    override fun handlePlayFail(errorCode: Int, retryCount: Int) {
    }

    override fun handlePlayStopped() {
    }

    override fun handlePlayEncrypt(lowVersion: Boolean) {
    }

    override fun handlePtzControlFail(msg: Message) {
    }

    override fun handleVoiceTalkSucceed() {
    }

    override fun handleVoiceTalkFailed(errorCode: Int, retryCount: Int) {
    }

    override fun handleVoiceTalkStopped() {
    }

    override fun handleVoiceTalkStarted() {
    }

    /**
     * This never sets valid to true. Once the data holder reports invalid, it stays false until
     * valid is assigned again elsewhere.
     */
    @NotCheck
    final override fun isValid(): Boolean {
        if (!playerItemDataHolder.isValid()) {
            valid = false
        }
        return valid
    }

    @NotCheck
    override fun prePlayCheck(password: String?, play: Boolean): Boolean {
        // A play that is already running or starting is refused without touching playStatus, so
        // the current session keeps its state.
        if (!valid || playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY || playerItemDataHolder.playStatus == PlayStatus.STATUS_START) {
            return false
        }
        // An invalid data holder marks the play as failed, unlike the earlier refusal, which
        // leaves the status alone.
        if (!playerItemDataHolder.isValid()) {
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }
        // The reported error code is cleared and any running task is stopped before the pause
        // check, so a paused item also ends up with no running task.
        mRealPlayManager.setReportErrorCode(0, 0)
        mRealPlayerHelper.stopRealPlayTask(mRealPlayManager)
        if (playerItemDataHolder.isPause) {
            return false
        }
        if (playerItemDataHolder.shareStatus == 4) {
            // 分享权限过期，不能播放
            playerItemView.playFail(playerItemView.context.resources.getString(R.string.play_component_not_in_time_by_share), -1, false)
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            if (playerItemDataHolder.isShared) {
                operationCallBack.onShareCheckPermissionFail(this)
            }
            return false
        }
        // Status 5 is checked before the generic "not 1" branch, so a device in standby shows the
        // standby view rather than the offline view.
        if (playerItemDataHolder.deviceStatus == 5) {
            playerItemView.deviceStandby(playerItemDataHolder.deviceBatteryStatus)
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }
        if (playerItemDataHolder.deviceStatus != 1) {
            playerItemView.deviceOffline(
                playerItemDataHolder.isShared,
                playerItemDataHolder.offlineNotifyStatus,
                playerItemDataHolder.offlineTime
            )
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }
        if (playerItemDataHolder.isOnSleepMode) {
            playerItemView.deviceSleep(playerItemDataHolder.isShared)
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }
        if (playerItemDataHolder.isOnPrivacy) {
            playerItemView.deviceOnPrivacyMode(!playerItemDataHolder.isShared)
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }
        // onlyNeedPlay becomes true only when checkRealPlay rejects. A rejection is then turned
        // into the encryption prompt, except on LAN or for shared devices that support the remote
        // random code.
        var onlyNeedPlay = false
        if (!mRealPlayerHelper.checkRealPlay(mRealPlayManager, password, onlyNeedPlay, false)) {
            onlyNeedPlay = true
        }
        if (playerItemDataHolder.playerDataType != PlayerDataType.LAN &&
            !(playerItemDataHolder.isShared &&
                    playerItemDataHolder.supportRemoteAuthRandCode())
            && onlyNeedPlay
        ) {
            handlePlayEncrypt(false)
            return false
        }
        return true
    }

    override fun init() {
        playerItemView.showLoadingView()
    }

    override fun pausePlay() {
    }

    override fun pausePlayAfterCaptureCover() {
    }


    override fun openTalkMicrophone() {
    }

    override fun openPlayFailureHelp(helpType: Int) {
    }

    override fun ptzCommandEnd() {
    }


    override fun handlePlayAdditionalInfo(additionalInfo: RealPlayerAdditionalInfo) {

    }

    override fun handleSetTalkModeSucceed() {
    }

    override fun handleSetTalkModeFail(errorCode: Int) {
    }

    override fun handlePlayDelay(time: Float) {
    }

    override fun handleSetMicroscopeSucceed() {
    }

    override fun handleSetMicroscopeFail(errorCode: Int) {
    }


    override fun handleSetVideoLevelSucceed() {
    }

    override fun handleSetVideoLevelFail(errorCode: Int) {
    }
}
