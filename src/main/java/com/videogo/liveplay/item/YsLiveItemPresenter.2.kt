/*
 * Drives one live-play tile: it decides when to show a cached or freshly loaded cover, gates
 * playback with share-status and high-risk checks, maps live-play error codes to view hints, and
 * runs one-off device queries whose results go to the view or into the shared data holder. Each
 * operation reads and writes state on playerDataHolder, so the background callbacks re-check
 * playStatus, privacy and PiP state before touching the view. Play success and failure both feed
 * updatePlayLimitTask, which keeps at most one pending limit-time request in limitTaskDisposable.
 * Picture-in-picture mode turns startPlay and stopPlay into no-ops.
 */
package com.videogo.liveplay.item

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Message
import android.view.MotionEvent
import com.videogo.baseplay.cache.BasePlayVariable
import com.videogo.baseplay.decrypt.CameraRQCodeActivity
import com.videogo.cameralist.CameraGroupHelper
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.data.datasource.PlayerDeviceBatteryRepository
import com.videogo.data.datasource.PlayerDeviceRepository
import com.videogo.data.device.StatusExtInfoRepository
import com.videogo.eventbus.homepage.RefreshGroupListEvent
import com.videogo.liveplay.R
import com.videogo.liveplay.cache.LivePlayVariable
import com.videogo.liveplay.operation.YsLiveOperationCallBack
import com.videogo.log.scene.OblatixSceneLog
import com.videogo.log.scene.SceneErrorLogInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.play.component.base.item.BasePlayerItemPresenter
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.data.datasource.PlayComponentRepository
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.stat.HikStat
import com.videogo.util.AudioPlayUtil
import com.videogo.util.DateTimeUtil
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Presenter of a live play item. Its public operations are woven by PlayInterceptor,
 * which checks that the player item is still valid before running them.
 */
@SuppressLint("CheckResult")
class YsLiveItemPresenter(
    override val playerDataHolder: YsItemDataHolder,
    private val itemView: YsLiveItemContract.View<YsLiveItemContract.Presenter>,
    private val operationCallBack: YsLiveOperationCallBack
) : BasePlayerItemPresenter(playerDataHolder, itemView, operationCallBack), YsLiveItemContract.Presenter {
    /**
     * Holds the single pending limit-time request; updatePlayLimitTask disposes and clears it
     * before any new request, so repeated success or failure callbacks never leave two requests
     * running.
     */
    private var limitTaskDisposable: Disposable? = null

    /**
     * Base initialisation runs first so that resumeOperationStatus sees the state the base class
     * sets up.
     */
    override fun init() {
        super.init()
        resumeOperationStatus()
    }

    override fun loadCameraCover() {
        // The guards run cheapest-first; a cover is never drawn over a playing, private or
        // encrypted tile, and fish-eye covers are left to the view.
        if (!playerDataHolder.isValid) {
            return
        }
        if (playerDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
            // 播放状态， return
            return
        }
        if (playerDataHolder.isOnPrivacy || playerDataHolder.playStatus == PlayStatus.STATUS_ENCRYPT) {
            // 隐私或视频加密的状态
            return
        }
        if (playerDataHolder.supportFishEyeMode()) {
            // 鱼眼模式封面特殊处理，由View自己实现
            return
        }
        // 已经有封面了， 避免闪屏，直接返回
        val cameraCover: Bitmap? = playerDataHolder.getCameraCover(true)
        // A cached cover is pushed synchronously, so a tile that already has one never blanks
        // while a new image loads.
        if (cameraCover != null) {
            itemView.updateCover(cameraCover)
            return
        }

        // 异步加载封面, 不显示居中菊花
        subscribeAsync(Observable.defer {
            // A null load result becomes an error, which sends the flow to the fallback handler
            // below, where the temporary cover is drawn instead.
            val loadCameraCover = playerDataHolder.loadCameraCover()
            if (loadCameraCover != null) {
                return@defer Observable.just(loadCameraCover)
            } else {
                return@defer Observable.error<Bitmap>(Throwable())
            }
        }, { bitmap ->
            if (!playerDataHolder.isInPip) {
                // 重新获取一次防止视频状态流转已经变了
                if (!playerDataHolder.isValid) {
                    // The load runs in the background and the tile may start playing or go private
                    // meanwhile, so the same conditions are checked again before drawing; in PiP
                    // nothing is drawn.
                    return@subscribeAsync
                }
                if (playerDataHolder.playStatus != PlayStatus.STATUS_PLAY) {
                    if (!playerDataHolder.isOnPrivacy) {
                        if (playerDataHolder.playStatus != PlayStatus.STATUS_ENCRYPT) {
                            itemView.updateCover(bitmap)
                        }
                    }
                }
            }
        }, {
            // The failure path keeps the same re-checks as the success path; only the bitmap
            // differs, getCameraTempCover replacing the loaded image.
            if (!playerDataHolder.isInPip) {
                // 重新获取一次防止视频状态流转已经变了
                if (!playerDataHolder.isValid) {
                    return@subscribeAsync
                }
                if (playerDataHolder.playStatus != PlayStatus.STATUS_PLAY) {
                    if (!playerDataHolder.isOnPrivacy) {
                        if (playerDataHolder.playStatus != PlayStatus.STATUS_ENCRYPT) {
                            itemView.updateCover(playerDataHolder.getCameraTempCover())
                        }
                    }
                }
            }
        })
    }

    override fun openDeviceEncrypt() {
        // The encryption switch request runs synchronously inside defer, so any exception it
        // throws becomes the error callback and the view is told the switch is off.
        subscribeAsync(Observable.defer {
            StatusExtInfoRepository.switchDeviceEncrypt(
                playerDataHolder.deviceSerial,
                1
            ).execute()
            Observable.just(true)
        }, {
            // 开启视频加密成功， 停止播放即可
            stopPlay(false)
            itemView.encryptSwitch(true)
        }, {
            itemView.encryptSwitch(false)
        })
    }

    override fun openOfflineNotice() {
        // The waiting dialog is dismissed on both success and failure, so the view never stays
        // blocked whichever way the request ends.
        itemView.showWaitingDialog(null)
        subscribeAsync(
            StatusExtInfoRepository.switchOfflineNotify(
                playerDataHolder.deviceSerial,
                1
            ).rxRemote(), {
                itemView.dismissWaitingDialog()
                itemView.offlineNotifySwitch(true)
            }, {
                itemView.dismissWaitingDialog()
                itemView.offlineNotifySwitch(false)
            })
    }

    override fun addPtzPreset() {
        // The capture sound and animation run at once, before the network call, so the user gets
        // feedback even if the preset save fails later.
        AudioPlayUtil.getInstance(LocalInfo.getInstance().application).playAudioFile(AudioPlayUtil.CAPTURE_SOUND)
        itemView.showCaptureAnim()

        subscribeAsync(Observable.defer {
            // A null capture request throws, so the error callback runs; only
            // VideoGoNetSDKException errors produce a hint there, so this failure shows nothing.
            val capture = PlayPresetPoint.getCapture(
                playerDataHolder.deviceSerial,
                playerDataHolder.channelNo.toString(),
                ""
            ) ?: throw Throwable("en ~ -1")
            val devicePreset = capture.execute()
            Observable.just(devicePreset)
        }, {
            // Success only posts a refresh event; the preset list itself is reloaded by whoever
            // listens for RefreshPresetListEvent.
            EventBus.getDefault().post(RefreshPresetListEvent())
        }, {
            // Errors map to hints by SDK error code; unlisted codes fall back to the generic
            // capture-failure text.
            if (it is VideoGoNetSDKException) {
                when (it.errorCode) {
                    ErrorCode.CAS_ERROR_SN_NOT_EXIST -> itemView.showTextHint(itemView.context.resources.getString(R.string.preset_capture_camera_disconnect_tip))
                    ErrorCode.CAS_ERROR_NO_WAN_IP -> itemView.showTextHint(
                        ErrorCodeUtil.getErrorString(
                            ErrorCode.CAS_ERROR_NO_WAN_IP
                        )
                    )
                    ErrorCode.CAS_DVR_SYS_ECNRYPT_FAIL -> itemView.showTextHint(itemView.context.getString(R.string.preset_capture_device_encrypt_tip))
                    else -> itemView.showTextHint(itemView.context.getString(R.string.preset_capture_fail_tip))
                }
            }
        })
    }

    override fun checkShuntStatusInfo() {
        // Shared devices and devices without smart distribution skip the query, so shuntInfo stays
        // whatever the holder already had.
        if (playerDataHolder.isShared) {
            return
        }

        if (!playerDataHolder.supportSmartDistribution()) {
            // 不是智能分流设备，直接return
            return
        }

        subscribeAsync(
            Observable.defer {
                // The local repository read blocks inside defer, which keeps it off the caller's
                // thread; doOnNext stores the result on the holder before the success callback
                // reads it back from there.
                Observable.just(
                    ShuntRepository.getShuntInfo(
                        LivePlayScene.LIVE_PLAY.getSceneTag(),
                        playerDataHolder.deviceSerial,
                        playerDataHolder.channelNo
                    ).rxLocal().blockingFirst()
                )
            }.doOnNext {
                playerDataHolder.shuntInfo = it
            },
            {
                operationCallBack.firstShuntStatus(playerDataHolder.shuntInfo)
            },
            { })
    }

    override fun checkDeviceBatteryInfo(deviceSerial: String, channelNo: Int, key: String) {
        // 获取双电池的数据
        subscribeAsync(PlayerDeviceBatteryRepository.getDeviceBatteryInfo(deviceSerial, channelNo, key).rxRemote(), {
            // Only the second entry of the battery list is shown, and no percentage threshold is
            // applied here; fewer than two entries shows nothing and does not record a hint time.
            if (it.isNotEmpty() && it.size > 1) {
                itemView.lowBattery((it[1].percentage))
                onLowBatteryHintShow()
            }
        }, { })
    }

    override fun checkDeviceUpgradeInfo() {
        // Offline devices are skipped, so no upgrade hint is cleared or shown while offline.
        if (!playerDataHolder.isOnline) {
            // 没在线就消不了
            return
        }

        subscribeAsync(Observable.defer {
            // A missing firmware version is sent as an empty string rather than skipping the
            // request; only a result equal to 1 turns the hint on.
            val deviceUpgradeConfig = PlayerDeviceRepository.getDeviceNeedUpdate(
                playerDataHolder.deviceSerial,
                (playerDataHolder.version ?: "")
            ).readRemote().execute()
            Observable.just(deviceUpgradeConfig)
        }, {
            // 值为1表示有更新
            itemView.onCameraVersionNewHint(it == 1)
        })
    }

    override fun checkEncryptGuide() {
        // needShowSecurityTip runs inside defer so that its work happens on the async subscription
        // rather than the caller's thread.
        subscribeAsync(Observable.defer {
            Observable.just(playerDataHolder.needShowSecurityTip())
        }, {
            itemView.showEncrypGuideHint(it)
        })
    }

    override fun checkShareNotice() {
        // The notice is fetched at most once per holder: non-shared devices and holders with a
        // cached notice return early.
        if (!playerDataHolder.isShared) {
            return
        }
        if (playerDataHolder.shareNotice != null) {
            // 已经有值，直接取即可
            return
        }

        subscribeAsync(PlayComponentRepository.getDeviceShareNotice(
            playerDataHolder.deviceSerial,
            playerDataHolder.channelNo
        ).rxRemote(), {
            playerDataHolder.shareNotice = it
        })
    }

    override fun playLimitContinue() {
        // Because && binds tighter than ||, any device whose shareFriendCount is 0 records the
        // first event, as does a non-Ys device with fewer than 5.
        if (!playerDataHolder.isYsDevice && playerDataHolder.shareFriendCount < 5
            || playerDataHolder.shareFriendCount == 0
        ) {
            HikStat.onEvent(18138)
        } else if (playerDataHolder.shareFriendCount == 0) {
            HikStat.onEvent(18139)
        }
        startPlay()
    }

    override fun openShareLimitBuyPage() {
    }

    override fun playConnectionLimitRetry() {
        // While playing, retry only restarts the limit-time request; otherwise the whole play is
        // started again.
        if (playerDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
            updatePlayLimitTask(true)
        } else {
            startPlay()
        }
    }

    override fun activeShuntStatus() {
        // The view enables the privacy space inside doOnNext, as the stream emits, rather than in
        // a separate success callback.
        subscribeAsync(
            PlayerDeviceRepository.enableShuntAuth(playerDataHolder.deviceSerial, playerDataHolder.channelNo)
                .rxRemote()
                .doOnNext {
                    itemView.enablePrivacySpace()
                })
    }

    override fun openShuntSettingPage() {
    }

    override fun stopPlay(playFail: Boolean) {
        // In picture-in-picture the stream is left alone, so the base stop and the onStopPlay
        // notification are both skipped.
        if (playerDataHolder.isInPip) {
            return
        }
        super.stopPlay(playFail)
        operationCallBack.onStopPlay()
    }

    override fun startPlay(password: String?, activeByUser: Boolean) {
        // Starting is also blocked in picture-in-picture, which keeps loadCameraCover and the
        // retry paths from restarting a floating stream.
        if (playerDataHolder.isInPip) {
            return
        }
        super.startPlay(password, activeByUser)
    }

    override fun prePlayCheck(password: String?, play: Boolean): Boolean {
        // High-risk devices fail before any share check or base check runs, and the status is set
        // to STATUS_FAIL so cover loading and retries treat the tile as failed.
        val playDataInfo = playerDataHolder.playDataInfo
        if (playDataInfo != null && playDataInfo.isHighRisk) {
            itemView.playFail(
                itemView.context.resources.getString(com.videogo.play.component.R.string.play_component_high_risk_play_fail),
                -1, false
            )
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }
        // shareStatus 4 and 3 stop playback with the same steps as permission errors 101048 and
        // 101049 in handleCheckPermissionFail, differing only in text, icon and event number.
        if (playerDataHolder.shareStatus == 4) {
            itemView.sharePlayFail(
                itemView.context.resources.getString(
                    com.videogo.play.component.R.string.play_component_not_in_time_by_share
                ), R.drawable.playview_share_error_time
            )
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            if (playerDataHolder.isShared) {
                operationCallBack.onShareCheckPermissionFail(this)
            }
            if (playerDataHolder.screenVertical) {
                HikStat.onEvent(18356)
            }
            return false
        }
        if (playerDataHolder.shareStatus == 3) {
            itemView.sharePlayFail(
                itemView.context.resources.getString(
                    com.videogo.play.component.R.string.play_component_share_no_permission
                ), R.drawable.playview_share_error_guoqi
            )
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            if (playerDataHolder.isShared) {
                operationCallBack.onShareCheckPermissionFail(this)
            }
            if (playerDataHolder.screenVertical) {
                HikStat.onEvent(18355)
            }
            return false
        }
        // The low-battery hint is considered only when the base check passes, so a blocked play
        // never shows it.
        val prePlayCheck = super.prePlayCheck(password, play)
        if (prePlayCheck) {
            // Timestamps are stored per device serial as millisecond strings; a missing entry
            // becomes 0, so a device never hinted before always gets the once-a-day check.
            val lastHintTime = BasePlayVariable.LOW_BATTERY_HINT_TIME.get()[playerDataHolder.deviceSerial] ?: ""
            val calendarNow = Calendar.getInstance()
            calendarNow.timeInMillis = System.currentTimeMillis()
            val calendarLast = Calendar.getInstance()
            if (lastHintTime.isEmpty()) {
                calendarLast.timeInMillis = 0L
            } else {
                calendarLast.timeInMillis = lastHintTime.toLong()
            }
            // 低电量提示每天最多一次
            if (DateTimeUtil.differentDays(calendarLast, calendarNow) > 0) {
                // Multi-battery devices ask the server and hint from the reply; single-battery
                // devices use the cached percentage with a threshold of 30, so 25 shows the hint
                // and records the time while 31 does nothing.
                if (playerDataHolder.supportBatteryNum > 1 && playerDataHolder.deviceSerial != null) {
                    checkDeviceBatteryInfo(playerDataHolder.deviceSerial!!, playerDataHolder.channelNo, "multiPower")
                }
                if (playerDataHolder.supportBatteryNum == 1) {
                    val deviceBatteryPercent = playerDataHolder.deviceBatteryPercent
                    if (deviceBatteryPercent <= 30) {
                        itemView.lowBattery(deviceBatteryPercent)
                        onLowBatteryHintShow()
                    }
                }
            }
        }
        return prePlayCheck
    }

    override fun handleCaptureSucceed(filePath: String) {
        super.handleCaptureSucceed(filePath)
        // The animation plays after the base class has handled the saved file.
        itemView.showCaptureAnim()
    }

    override fun handlePlayFail(errorCode: Int, retryCount: Int) {
        // handled stays true only for codes this class maps; unmapped codes go to the base handler
        // and skip the logging, stop and status change below.
        var handled = true
        when (errorCode) {
            245546 -> {
                // 播放数量超上限，停止取流，直接弹出政策引导页
                if (playerDataHolder.isShared) {
                    // For shared devices the gray config must be JSON whose "biz" and "entry" are
                    // both non-empty; a parse error or a missing key picks the second message with
                    // both flags false.
                    val stringConfig = GrayConfigType.PLAY_OVER_LIMIT_CONFIG.getStringConfig()
                    val ifOpenBuy = try {
                        val json = JSONObject(stringConfig)
                        json.optString("biz").isNotEmpty() && json.optString("entry").isNotEmpty()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    if (ifOpenBuy) {
                        itemView.playConnectionOutOfLimit(
                            itemView.context.getString(R.string.liveplay_count_limit_shared),
                            false, true
                        )
                    } else {
                        itemView.playConnectionOutOfLimit(
                            itemView.context.getString(R.string.liveplay_count_limit_be_share),
                            false, false
                        )
                    }
                } else if (!playerDataHolder.isYsDevice && playerDataHolder.shareServiceCount <= 0
                    || playerDataHolder.shareFriendCount == 0
                ) {
                    itemView.playConnectionOutOfLimit(
                        itemView.context.getString(R.string.liveplay_count_limit_common),
                        true, false
                    )
                } else if (playerDataHolder.isYsDevice && !playerDataHolder.supportPlayLimitBuy()) {
                    itemView.playConnectionOutOfLimit(
                        itemView.context.getString(R.string.liveplay_count_limit_no_share),
                        true, false
                    )
                } else if (playerDataHolder.shareServiceCount <= 0 && playerDataHolder.isYsDevice) {
                    // 后付费规则，直接弹出政策引导页
                    itemView.playConnectionOutOfLimit(
                        itemView.context.getString(R.string.liveplay_count_limit_share),
                        false, true
                    )
                } else {
                    itemView.playConnectionOutOfLimit(
                        itemView.context.getString(R.string.liveplay_count_limit_common),
                        true, false
                    )
                }
            }
            245416, 245410, 380045 -> {
                // 设备忙碌中
                itemView.playFail(itemView.context.getString(R.string.liveplay_device_busy_hint), -1, true)
            }
            400012, 240001 -> {
                // 网络不稳定
                itemView.playFail(itemView.context.getString(R.string.liveplay_network_not_stable), -1, true)
            }
            245415, 245544 -> {
                // 设备通道异常
                itemView.playFail(itemView.context.getString(R.string.liveplay_device_channel_error_hint), -1, true)
            }
            else -> {
                super.handlePlayFail(errorCode, retryCount)
                handled = false
            }
        }

        if (handled) {
            // getLogId supplies operation id and trace id as elements 0 and 1; the scene log is
            // written only when the view's context is an Activity.
            val traceIds = playerDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.FAIL)
            val activity = itemView.context as? Activity
            if (activity != null) {
                OblatixSceneLog.with(activity)
                    .sceneError(
                        SceneErrorLogInfo.builder().operateId(traceIds[0]).traceId(traceIds[1])
                            .sceneInfo(LivePlayScene.LIVE_PLAY).errorCode(errorCode)
                            .deviceSerial(playerDataHolder.deviceSerial)
                            .deviceModel(playerDataHolder.deviceType)
                            .deviceVersion(playerDataHolder.version)
                            .build()
                    )
            }
            // The error code is reported before stopPlay(true), and the status is set to
            // STATUS_FAIL only after the stop, just before the callback is told.
            realPlayerManager.setReportErrorCode(errorCode, retryCount)
            stopPlay(true)

            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            // 通知presenter。流状态变化
            operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL, errorCode)
        }
        // This always runs, even for unhandled codes; with false it disposes any pending limit
        // request and then returns early.
        updatePlayLimitTask(false)
    }

    override fun handlePlaySuccess() {
        // Base success handling runs first; then the callback is told, and the limit-time request
        // starts with on set to true.
        super.handlePlaySuccess()
        operationCallBack.checkNetTips()
        operationCallBack.onPlaySuccess()
        updatePlayLimitTask(true)
    }

    override fun onPageResume() {
        itemView.onPageResume()
    }

    override fun handleInfraredCovered() {
        // INFRARED_LAMP_HINT_TIME is written by onInfraredHintClosed, so after the user closes the
        // hint it stays hidden until DateTimeUtil.differentDays reports a later day.
        val lastShowDialogTime = LivePlayVariable.INFRARED_LAMP_HINT_TIME.get()
        val current = Calendar.getInstance()
        current.timeInMillis = System.currentTimeMillis()
        val temp = Calendar.getInstance()
        temp.timeInMillis = lastShowDialogTime
        // 离上次点击取消已过了非同一天
        if (DateTimeUtil.differentDays(temp, current) > 0) {
            itemView.infraredCovered()
        }
    }

    override fun handleSwitchSetSucceed(msg: Message) {
        super.handleSwitchSetSucceed(msg)
        // Groups are refreshed only for switch-set messages whose arg2 is 21 while the device is
        // not in sleep mode.
        if (msg.arg2 == 21 && !playerDataHolder.isOnSleepMode) {
            CameraGroupHelper.refreshAllGroup()
        }
    }

    override fun handlePlayDelay(time: Float) {
        super.handlePlayDelay(time)
        itemView.handlePlayDelay(time)
    }

    override fun onAssistantScreenChanged(changed: Boolean) {
        operationCallBack.onAssistantScreenChanged(changed)
    }

    override fun onInfraredHintClosed() {
        // Stores the close time that handleInfraredCovered compares against.
        LivePlayVariable.INFRARED_LAMP_HINT_TIME.set(System.currentTimeMillis())
    }

    override fun onLowBatteryHintShow() {
        // The whole map is read, changed and written back, so hint times for other devices are
        // kept.
        val map = BasePlayVariable.LOW_BATTERY_HINT_TIME.get()
        map[playerDataHolder.deviceSerial ?: ""] = System.currentTimeMillis().toString()
        BasePlayVariable.LOW_BATTERY_HINT_TIME.set(map)
    }

    override fun updateDeviceTraceInfo() {
        itemView.changeTraceStatus(false)
    }

    override fun updateLimitStatus() {
        // The limit badge shows only on smart-distribution devices with status 1 that are not
        // shared.
        if (playerDataHolder.supportSmartDistribution()) {
            if (playerDataHolder.smartDistributionStatus == 1 && !playerDataHolder.isShared) {
                itemView.updateLimitStatus()
            }
        }
    }

    override fun onOperationViewStatusChanged(show: Boolean) {
        // 全屏状态下，所有快捷操作按钮一起显示隐藏
        itemView.onOperationViewStatusChanged(playerDataHolder.screenVertical, show)
    }

    override fun onMultiWindowClick() {
        operationCallBack.onMultiWindowClick()
    }

    override fun updateViewRatio() {
        // getPlayViewRatio supplies the two ratio parts in order, index 0 then 1.
        val ratioInfo = playerDataHolder.getPlayViewRatio()

        itemView.updateViewRatio(ratioInfo[0], ratioInfo[1])
    }

    override fun startDecrypt() {
        // Decryption opens only from an Activity context, using request code 126 with the serial
        // and channel number as extras.
        val activity = itemView.context as? Activity
        if (activity != null) {
            val intent = Intent(activity, CameraRQCodeActivity::class.java)
            intent.putExtra("com.telnetix.EXTRA_DEVICE_ID", playerDataHolder.deviceSerial)
            intent.putExtra("com.telnetix.EXTRA_CHANNEL_NO", playerDataHolder.channelNo)
            activity.startActivityForResult(intent, 126)
        }
    }

    override fun updateFecPosition(index: Int, event: MotionEvent) {
        super.updateFecPosition(index, event)
        // The event fires only once the gesture ends, and only when lastFecCorrectMode is 0.
        if (event.action == MotionEvent.ACTION_UP && playerDataHolder.lastFecCorrectMode == 0) {
            HikStat.onEvent(18277)
        }
    }

    override fun handleCheckPermissionFail(errorCode: Int, message: String?) {
        when (errorCode) {
            101048 -> {
                itemView.sharePlayFail(
                    itemView.context.resources.getString(
                        com.videogo.play.component.R.string.play_component_not_in_time_by_share
                    ), R.drawable.playview_share_error_time
                )
                playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
                if (playerDataHolder.isShared) {
                    operationCallBack.onShareCheckPermissionFail(this)
                }
                if (playerDataHolder.screenVertical) {
                    HikStat.onEvent(18356)
                }

                // A group refresh is posted only when the share extension reports inRange; the
                // list holds the group id, which may be null.
                val cameraInfo = playerDataHolder.playDataInfo?.cameraInfo

                if (cameraInfo?.shareInfo?.shareExt?.inRange == true) {
                    EventBus.getDefault().post(RefreshGroupListEvent(arrayListOf(playerDataHolder.cameraInfoEx?.groupId), true))
                }
            }
            101049 -> {
                itemView.sharePlayFail(
                    itemView.context.resources.getString(
                        com.videogo.play.component.R.string.play_component_share_no_permission
                    ), R.drawable.playview_share_error_guoqi
                )
                playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
                if (playerDataHolder.isShared) {
                    operationCallBack.onShareCheckPermissionFail(this)
                }
                if (playerDataHolder.screenVertical) {
                    HikStat.onEvent(18355)
                }
            }
            else -> {
                // Codes other than 101048 and 101049 keep the base class behaviour.
                super.handleCheckPermissionFail(errorCode, message)
            }
        }
    }

    override fun updatePlayLimitTask(on: Boolean) {
        // The previous request is cancelled before any check, so a failure or a stop always
        // cancels an earlier limit-time request.
        limitTaskDisposable?.dispose()
        limitTaskDisposable = null

        if (playerDataHolder.playStatus != PlayStatus.STATUS_PLAY) {
            // 已经变更状态，不需要继续请求
            return
        }

        // Only realPlayType values 3, 5 and 0 continue; every other type logs and returns.
        if (realPlayerManager.realPlayType != 3
            && realPlayerManager.realPlayType != 5
            && realPlayerManager.realPlayType != 0
        ) {
            // 只处理直播的情况
            LogUtil.debugLog("YsLiveItemPresenter", "updatePlayLimitTask realPlayType() = ${realPlayerManager.realPlayType}, return")
            return
        }
        if (!on) {
            return
        }
        // Devices with a positive keep-alive time, and viewers with a VIP window but no per-play
        // keep-alive time, skip the request.
        if (playerDataHolder.deviceAliveTime > 0) {
            return
        }
        val vipWindowCount = PlayDataVariable.PREVIEW_VIP_WINDOW_COUNT.get()
        val playKeepAlive = playerDataHolder.playDataInfo?.keepAliveTime ?: 0
        LogUtil.debugLog("YsLiveItemPresenter", "updatePlayLimitTask keepAlive = $playKeepAlive, count = $vipWindowCount")
        if (playKeepAlive == 0 && vipWindowCount > 0) {
            // 已开通vip return了。
            LogUtil.debugLog("YsLiveItemPresenter", "updatePlayLimitTask 已开通vip return了；。 ")
            return
        }
        // A one-element array lets the flatMap step store the limit for the success lambda; for
        // limitPlayTime 600 the view gets updateLimitUi(600, 600L).
        val maxTime = longArrayOf(0)
        val observable = SystemConfigRepository.getSystemConfig().rxLocal()
            .map { it.limitPlayTime }
            .flatMap {
                maxTime[0] = it.toLong()
                Observable.just(it)
            }
        limitTaskDisposable = subscribeAsync(
            observable,
            {
                val playDataInfo = playerDataHolder.playDataInfo
                // A missing playDataInfo drops the result silently: neither the stored limit time
                // nor the UI is updated.
                if (playDataInfo != null) {
                    playDataInfo.updatePlayLimitTime(maxTime[0], it)

                    operationCallBack.updateLimitUi(it, maxTime[0])
                }
            }
        )
    }
}
