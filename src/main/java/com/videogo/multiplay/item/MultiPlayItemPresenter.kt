/*
 * Drives one tile of a multi-window live view: it checks whether the tile may start playing,
 * reacts to play, capture, record and permission results, and keeps a periodic play-limit task.
 * Every public Unit override builds a join point from a static part in the companion object and
 * hands a closure to PlayInterceptor.checkPlayerItemValid; the closure reaches a companion
 * function, which calls the matching private xxxBody. The bodies update itemView and
 * playerDataHolder.playStatus and report to operationCallBack. The periodic task lives in
 * playLimitDisposable. handlePlaySuccess, playLimitContinue and showVipFlag start or refresh it,
 * and stopPlay and handlePlayFail cancel it. The companion init must fill the join point fields
 * before any wrapper runs, because each wrapper reads its field when it builds its join point.
 */
package com.videogo.multiplay.item

import android.app.Activity
import android.graphics.Bitmap
import com.oblatix.xrouter.XRouter
import com.videogo.data.bean.DeviceBatteryInfo
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.data.datasource.PlayerDeviceBatteryRepository
import com.videogo.data.device.StatusExtInfoRepository
import com.videogo.eventbus.homepage.RefreshGroupListEvent
import com.videogo.log.scene.OblatixSceneLog
import com.videogo.log.scene.SceneErrorLogInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.multiplay.operation.IMultiPlayOperationCallback
import com.videogo.mutilplay.R
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.item.BasePlayerItemPresenter
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerDataType
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerAdditionalInfo
import com.videogo.realplay.RealPlayerHelper
import com.videogo.stat.HikStat
import com.videogo.util.LogUtil
import com.videogo.util.ToastUtils
import com.videogo.xrouter.navigator.WebNavigator
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Presenter of one multi-play window. Its public void methods are woven by PlayInterceptor: each
 * builds a join point and hands its body (the xxxBody function, reached through the companion
 * function that the matching closure calls) to the aspect, which runs it only while the presenter
 * is valid.
 */
class MultiPlayItemPresenter constructor(
    override val playerDataHolder: IMultiPlayItemDataHolder,
    val itemView: IMultiPlayItemContract.IView<IMultiPlayItemContract.IPresenter>,
    override val operationCallBack: IMultiPlayOperationCallback
) : BasePlayerItemPresenter(
    playerDataHolder, itemView, operationCallBack
), IMultiPlayItemContract.IPresenter {
    /**
     * Holds the only periodic play-limit subscription. updatePlayLimitTaskBody disposes it before
     * it may make a new one, so at most one timer exists per tile. stopPlayBody also disposes it
     * and sets it to null.
     */
    private var playLimitDisposable: Disposable? = null
    private val TAG: String = "MultiPlayItemPresenter"

    override fun checkDeviceBatteryInfo(deviceSerial: String, channelNo: Int, key: String) {
        // The join point arguments mirror the method parameters, with channelNo boxed by
        // Conversions. The closure array puts the presenter first, then the same arguments in the
        // same order, then the join point, matching the parameters of the companion function
        // fetchDeviceBatteryInfo.
        val point = Factory.makeJP(`ajc$tjp_0`, this, this, arrayOf<Any?>(deviceSerial, Conversions.intObject(channelNo), key))
        // Every wrapper in this class passes this same flag to linkClosureAndJoinPoint. Only the
        // closure class and the argument array change from one wrapper to the next.
        PlayInterceptor.aspectOf().checkPlayerItemValid(FetchDeviceBatteryInfoClosure(arrayOf<Any?>(this, deviceSerial, channelNo, key, point)).linkClosureAndJoinPoint(69648))
    }

    private fun checkDeviceBatteryInfoBody(deviceSerial: String, channelNo: Int, key: String) {
        // The battery list comes from the remote source of the repository. prePlayCheck calls this
        // with key "multiPower" when the device reports more than one battery.
        val observable: Observable<List<DeviceBatteryInfo>> =
            PlayerDeviceBatteryRepository.getDeviceBatteryInfo(deviceSerial, channelNo, key).rxRemote()
        subscribeAsync(observable, { deviceBatteryInfos ->
            val willShowE9 = operationCallBack.onDeviceBatteryInfoUpdate(deviceBatteryInfos)
            if (playerDataHolder.playStatus == PlayStatus.STATUS_DEVICE_STANDBY && !willShowE9) {
                itemView.deviceStandby(playerDataHolder.deviceBatteryStatus)
                playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            }
        }, {
            // On a failed request the stack trace is printed and the tile keeps its current status
            // and view.
            it.printStackTrace()
        })
    }

    override fun handleCaptureSucceed(filePath: String) {
        val point = Factory.makeJP(`ajc$tjp_1`, this, this, filePath)
        PlayInterceptor.aspectOf().checkPlayerItemValid(OnCaptureSucceedClosure(arrayOf<Any?>(this, filePath, point)).linkClosureAndJoinPoint(69648))
    }

    private fun handleCaptureSucceedBody(filePath: String) {
        // The base presenter handles the captured file first. The capture animation plays only
        // after that call returns.
        super.handleCaptureSucceed(filePath)
        itemView.showCaptureAnim()
    }

    override fun loadCameraCover() {
        val point = Factory.makeJP(`ajc$tjp_2`, this, this)
        PlayInterceptor.aspectOf().checkPlayerItemValid(UpdateCameraCoverClosure(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    private fun loadCameraCoverBody() {
        // This check covers the data holder, not the presenter. An invalid holder means no cover
        // is loaded at all.
        if (!playerDataHolder.isValid()) {
            return
        }
        // A live picture, privacy mode, the encrypted state or fish-eye support each leave the
        // current view alone, so no cover is drawn over it.
        if (playerDataHolder.playStatus == PlayStatus.STATUS_PLAY
            || playerDataHolder.isOnPrivacy
            || playerDataHolder.playStatus == PlayStatus.STATUS_ENCRYPT
            || playerDataHolder.supportFishEyeMode()
        ) {
            return
        }
        // The cheap lookup (argument true) is tried first and applied at once. Only when it
        // returns null does the code fall back to the deferred lookup with false.
        val bitmap = playerDataHolder.getCameraCover(true)
        if (bitmap != null) {
            itemView.updateCover(bitmap)
            return
        }
        // defer postpones getCameraCover(false) until subscribeAsync subscribes. A null cover
        // becomes an empty Observable, so nothing is drawn and no error is raised.
        val observable = Observable.defer<Bitmap> {
            val cover = playerDataHolder.getCameraCover(false)
            if (cover != null) {
                Observable.just(cover)
            } else {
                Observable.empty()
            }
        }
        subscribeAsync(observable, { data ->
            itemView.updateCover(data)
        }, {
            // Failure is only logged with the device serial. The view keeps whatever it showed
            // before.
            LogUtil.debugLog(TAG, "loadCameraCover fail, " + playerDataHolder.deviceSerial)
        })
    }

    override fun isShowVipFlag(): Boolean {
        return itemView.isShowVipFlag()
    }

    override fun onItemClickCheck(): Boolean? {
        // The result is the callback's nullable Boolean, returned unchanged with no local logic.
        return operationCallBack.onItemClickCheck(this)
    }

    override fun openOfflineNotice() {
        val point = Factory.makeJP(`ajc$tjp_3`, this, this)
        PlayInterceptor.aspectOf().checkPlayerItemValid(EnableOfflineNoticeClosure(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    private fun openOfflineNoticeBody() {
        // The waiting dialog opens before the request. The success, false and error paths each
        // dismiss it before showing a toast.
        itemView.showWaitingDialog(null)
        val observable: Observable<Boolean> =
            StatusExtInfoRepository.switchOfflineNotify(playerDataHolder.deviceSerial, 1).rxRemote()
        subscribeAsync(observable, { success ->
            itemView.dismissWaitingDialog()
            if (success) {
                itemView.showToast(itemView.context.getString(R.string.liveplay_open_message_success))
            } else {
                itemView.showToast(itemView.context.getString(R.string.liveplay_open_message_faliure))
            }
        }, {
            // An error gives the same failure toast as a false result, so the user sees one
            // message for both cases.
            itemView.dismissWaitingDialog()
            itemView.showToast(itemView.context.getString(R.string.liveplay_open_message_faliure))
        })
    }

    override fun playConnectionLimitRetry() {
        val point = Factory.makeJP(`ajc$tjp_4`, this, this)
        PlayInterceptor.aspectOf().checkPlayerItemValid(ResumePlayOrStartClosure(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    private fun playConnectionLimitRetryBody() {
        // A retry after hitting the connection limit simply runs the base startPlay again, with no
        // extra state reset here.
        startPlay()
    }

    override fun onConnectServiceClick() {
        val point = Factory.makeJP(`ajc$tjp_5`, this, this)
        PlayInterceptor.aspectOf().checkPlayerItemValid(OpenCustomerServiceClosure(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    private fun onConnectServiceClickBody() {
        // Opens the customer service web page through the router, with the fixed entry string
        // "Androidmessage".
        XRouter.getRouter().create(WebNavigator::class.java).toCustomerServiceActivity("Androidmessage")
    }

    override fun openShareLimitBuyPage() {
        val point = Factory.makeJP(`ajc$tjp_6`, this, this)
        PlayInterceptor.aspectOf().checkPlayerItemValid(AroundBody12Closure(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    private fun openShareLimitBuyPageBody() {
    }

    override fun openShuntSettingPage() {
        val point = Factory.makeJP(`ajc$tjp_7`, this, this)
        PlayInterceptor.aspectOf().checkPlayerItemValid(AroundBody32Closure(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    private fun openShuntSettingPageBody() {
    }

    override fun playLimitContinue() {
        val point = Factory.makeJP(`ajc$tjp_8`, this, this)
        PlayInterceptor.aspectOf().checkPlayerItemValid(ContinuePlayAfterLimitClosure(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    private fun playLimitContinueBody() {
        // When the tile is already playing, only the play-limit timer is restarted with on = true.
        // Otherwise a full startPlay runs.
        if (playerDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
            updatePlayLimitTask(true)
        } else {
            startPlay()
        }
    }

    /**
     * This method is not wrapped by the interceptor and returns true only when the caller may
     * start the stream. The checks run in a fixed order. High risk, deviceStatus 4 (black list
     * view) and shareStatus 4 or 3 are checked before anything else, so they fail the tile even if
     * it is already playing. Most false paths set STATUS_FAIL. The exceptions are a presenter that
     * is invalid or already starting or playing, a paused holder, and the password prompt.
     */
    override fun prePlayCheck(password: String?, play: Boolean): Boolean {
        val playDataInfo = playerDataHolder.playDataInfo
        if (playDataInfo != null && playDataInfo.isHighRisk()) {
            itemView.playFail(
                itemView.context.resources
                    .getString(com.videogo.play.component.R.string.play_component_high_risk_play_fail), false
            )
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }
        if (playerDataHolder.deviceStatus == 4) {
            itemView.deviceBlackList()
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }
        // shareStatus 4 and 3 both show the share failure view, each with its own text and image.
        // Only shared devices also notify the callback about the permission failure.
        if (playerDataHolder.shareStatus == 4) {
            itemView.sharePlayFail(
                itemView.context.resources
                    .getString(com.videogo.play.component.R.string.play_component_not_in_time_by_share),
                R.drawable.playview_share_error_time
            )
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            if (playerDataHolder.isShared) {
                operationCallBack.onShareCheckPermissionFail(this)
            }
            return false
        }
        if (playerDataHolder.shareStatus == 3) {
            itemView.sharePlayFail(
                itemView.context.resources
                    .getString(com.videogo.play.component.R.string.play_component_share_no_permission),
                R.drawable.playview_share_error_guoqi
            )
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            if (playerDataHolder.isShared) {
                operationCallBack.onShareCheckPermissionFail(this)
            }
            return false
        }
        // If the presenter is invalid, or the status is already START or PLAY, the method falls
        // through to the final false without changing the status. For example, a second call while
        // a tile is starting returns false and leaves STATUS_START in place.
        if (isValid() && playerDataHolder.playStatus != PlayStatus.STATUS_START
            && playerDataHolder.playStatus != PlayStatus.STATUS_PLAY
        ) {
            if (!playerDataHolder.isValid()) {
                playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
                return false
            }
            val realPlayerManager: IRealPlayerManager = this.realPlayerManager
            val realPlayerHelper: RealPlayerHelper = this.realPlayerHelper
            // Resets the reported error code to 0/0 and stops any earlier real-play task before
            // the new start attempt. This way a stale error or stream cannot carry over into the
            // new play.
            realPlayerManager.setReportErrorCode(0, 0)
            realPlayerHelper.stopRealPlayTask(realPlayerManager)
            // A paused holder returns false after the old task was stopped, but it keeps its
            // status and gets no failure view.
            if (playerDataHolder.isPause()) {
                return false
            }
            if (playerDataHolder.shareStatus == 4) {
                itemView.playFail(
                    itemView.context.resources
                        .getString(com.videogo.play.component.R.string.play_component_not_in_time_by_share), -1, false
                )
                playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
                if (playerDataHolder.isShared) {
                    operationCallBack.onShareCheckPermissionFail(this)
                }
                return false
            }
            // deviceStatus 5 shows the standby view with the battery status. Any other value
            // except 1 is shown as offline, with share, offline notification and offline time
            // details.
            if (playerDataHolder.deviceStatus == 5) {
                itemView.deviceStandby(playerDataHolder.deviceBatteryStatus)
                playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
                return false
            }
            if (playerDataHolder.deviceStatus != 1) {
                itemView.deviceOffline(
                    playerDataHolder.isShared,
                    playerDataHolder.offlineNotifyStatus, playerDataHolder.offlineTime
                )
                playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
                return false
            }
            // Sleep mode and privacy mode are tested only after the device is known online.
            // Privacy mode passes the inverse of isShared to the view.
            if (playerDataHolder.isOnSleepMode) {
                itemView.deviceSleep(playerDataHolder.isShared)
                playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
                return false
            }
            if (playerDataHolder.isOnPrivacy) {
                itemView.deviceOnPrivacyMode(!playerDataHolder.isShared)
                playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
                return false
            }
            // needPassword is the negation of checkRealPlay. The password prompt is skipped for
            // LAN data, and for shared devices that support remote auth rand codes. Example: a
            // shared cloud device with rand code support and needPassword true still returns true.
            val needPassword = !realPlayerHelper.checkRealPlay(realPlayerManager, password, false, false)
            if (playerDataHolder.playerDataType != PlayerDataType.LAN
                && (!playerDataHolder.isShared || !playerDataHolder.supportRemoteAuthRandCode()) && needPassword
            ) {
                handlePlayEncrypt(false)
                return false
            }
            // Battery details are fetched only for a real play request (play true) on a device
            // with more than one battery and a non-null serial. The fetch itself goes through the
            // wrapped checkDeviceBatteryInfo.
            if (play && playerDataHolder.supportBatteryNum > 1 && playerDataHolder.deviceSerial != null) {
                checkDeviceBatteryInfo(playerDataHolder.deviceSerial!!, playerDataHolder.channelNo, "multiPower")
            }
            return true
        }
        return false
    }

    override fun setSelect(selected: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_9`, this, this, Conversions.booleanObject(selected))
        PlayInterceptor.aspectOf().checkPlayerItemValid(ApplySelectClosure(arrayOf<Any?>(this, selected, point)).linkClosureAndJoinPoint(69648))
    }

    private fun setSelectBody(selected: Boolean) {
        itemView.setSelect(selected)
    }

    override fun setShowErrorIcon(show: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_10`, this, this, Conversions.booleanObject(show))
        PlayInterceptor.aspectOf().checkPlayerItemValid(ApplyShowErrorIconClosure(arrayOf<Any?>(this, show, point)).linkClosureAndJoinPoint(69648))
    }

    private fun setShowErrorIconBody(show: Boolean) {
        itemView.setShowErrorIcon(show)
    }

    override fun setVideoLevel(videoLevel: Int, silent: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_11`, this, this, Conversions.intObject(videoLevel), Conversions.booleanObject(silent))
        PlayInterceptor.aspectOf().checkPlayerItemValid(AdjustVideoLevelClosure(arrayOf<Any?>(this, videoLevel, silent, point)).linkClosureAndJoinPoint(69648))
    }

    private fun setVideoLevelBody(videoLevel: Int, silent: Boolean) {
        val operationInfo: OperationInfo = playerDataHolder.getOperationInfo(OperationType.VIDEO_LEVEL, false)
        // This runs when the holder already has the requested level but the stored VIDEO_LEVEL
        // operation info does not. Example: holder level 2, operation info 1, request 2. The
        // operation info and preVideoLevel become 2, the update is saved, and
        // setVideoLevelFinished(true, 0) is reported. The base setVideoLevel runs in every case.
        if (playerDataHolder.videoLevel == videoLevel && operationInfo.videoLevel != videoLevel) {
            playerDataHolder.preVideoLevel = videoLevel
            operationInfo.videoLevel = videoLevel
            playerDataHolder.updateOperationInfo(OperationType.VIDEO_LEVEL)
            operationCallBack.setVideoLevelFinished(this, true, 0)
        }
        super.setVideoLevel(videoLevel, silent)
    }

    override fun showFakeLoadingPercent(percent: Int) {
        val point = Factory.makeJP(`ajc$tjp_12`, this, this, Conversions.intObject(percent))
        PlayInterceptor.aspectOf().checkPlayerItemValid(ShowFakeLoadingClosure(arrayOf<Any?>(this, percent, point)).linkClosureAndJoinPoint(69648))
    }

    private fun showFakeLoadingPercentBody(percent: Int) {
        itemView.showLoadingPercent(percent)
    }

    override fun updateDeviceTraceInfo() {
        val point = Factory.makeJP(`ajc$tjp_13`, this, this)
        PlayInterceptor.aspectOf().checkPlayerItemValid(AroundBody42Closure(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    private fun updateDeviceTraceInfoBody() {
    }

    override fun updateLimitStatus() {
        val point = Factory.makeJP(`ajc$tjp_14`, this, this)
        PlayInterceptor.aspectOf().checkPlayerItemValid(RefreshSmartDistributionLimitClosure(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    private fun updateLimitStatusBody() {
        // The limit status is shown only for devices the user owns (not shared) that support smart
        // distribution and report smartDistributionStatus 1. In every other case the call does
        // nothing.
        if (playerDataHolder.supportSmartDistribution()
            && playerDataHolder.smartDistributionStatus == 1
            && !playerDataHolder.isShared
        ) {
            itemView.updateLimitStatus()
        }
    }

    override fun updatePlayLimitTask(on: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_15`, this, this, Conversions.booleanObject(on))
        PlayInterceptor.aspectOf().checkPlayerItemValid(SchedulePlayLimitTaskClosure(arrayOf<Any?>(this, on, point)).linkClosureAndJoinPoint(69648))
    }

    /**
     * The first three steps cancel any running timer, so every call ends the old task even when no
     * new one starts. With on = false every path returns before Observable.interval, so
     * updatePlayLimitTask(false) only ever cancels. A new timer needs all of these: status PLAY, a
     * P2P real-play type, on = true, no device alive time, and not the VIP skip case.
     */
    private fun updatePlayLimitTaskBody(on: Boolean) {
        val disposable = playLimitDisposable
        disposable?.dispose()
        playLimitDisposable = null
        if (playerDataHolder.playStatus != PlayStatus.STATUS_PLAY) {
            LogUtil.debugLog(TAG, "updatePlayLimitTask getPlayStatus() != PlayStatus.STATUS_PLAY, return")
            return
        }

        val realPlayerManager = this.realPlayerManager
        // The three real-play types matched here are the P2P ones named in the companion
        // constants. Any other type logs and returns without a timer.
        if (realPlayerManager.realPlayType == REAL_TYPE_P2P
            || realPlayerManager.realPlayType == REAL_TYPE_P2P_STRATEGY
            || realPlayerManager.realPlayType == REAL_TYPE_P2P_VOICE_TALK_OLD
        ) {
            if (!on) {
                LogUtil.debugLog(TAG, "updatePlayLimitTask on == false, return")
                return
            }
        } else {
            LogUtil.debugLog(TAG, "updatePlayLimitTask realPlayType() = " + realPlayerManager.realPlayType + ", return")
            return
        }
        // A positive deviceAliveTime means no timer is started for this tile.
        if (playerDataHolder.deviceAliveTime > 0) {
            LogUtil.debugLog(TAG, "updatePlayLimitTask getDeviceAliveTime = " + playerDataHolder.deviceAliveTime + ", return")
            return
        }
        val count = PlayDataVariable.PREVIEW_VIP_WINDOW_COUNT.get()
        // A missing playDataInfo counts as keepAliveTime 0.
        val keepAliveTime = playerDataHolder.playDataInfo?.getKeepAliveTime() ?: 0
        LogUtil.debugLog(TAG, "updatePlayLimitTask keepAlive = $keepAliveTime, count = $count, isShowVipFlag = ${isShowVipFlag()}")
        // The timer is skipped only when keepAliveTime is 0, the VIP window count is above 0 and
        // the VIP flag is shown. Example: keepAlive 0, count 2, flag shown gives no timer.
        // keepAlive 30 with the same count and flag still starts one.
        if (keepAliveTime == 0 && count > 0 && isShowVipFlag()) {
            LogUtil.debugLog(TAG, "updatePlayLimitTask return, 已开通vip")
            return
        }
        // Captured by both lambdas: flatMap stores the configured period here, so each tick can
        // report it to updatePlayLimitTime.
        var playLimitTaskTime = 0L
        // The period comes from the local system config. Observable.interval waits one full period
        // before the first tick and then ticks every period. Example: a config of 60 ticks at 60
        // s, 120 s and so on, and each tick calls updatePlayLimitTime(60).
        val observable = SystemConfigRepository.getSystemConfig().rxLocal().map { systemConfig ->
            systemConfig.playLimitTaskTime.toLong()
        }.flatMap { configValue: Long ->
            playLimitTaskTime = configValue
            Observable.interval(playLimitTaskTime, TimeUnit.SECONDS)
        }
        // The Disposable returned by subscribeAsync is kept, so later calls to this method and
        // stopPlayBody can cancel the ticks.
        playLimitDisposable = subscribeAsync(observable, {
            if (playerDataHolder.playStatus != PlayStatus.STATUS_PLAY) {
                LogUtil.debugLog(TAG, "updatePlayLimitTask playStatus =" + playerDataHolder.playStatus + ", state fail, dispose")
                // If the tile stopped playing, the tick stops play with playFail false. When
                // stopPlay's body runs, it already disposes and clears playLimitDisposable, so the
                // dispose on the next line acts only if the field is still set.
                stopPlay(false)
                playLimitDisposable?.dispose()
                return@subscribeAsync
            }
            LogUtil.debugLog(TAG, "updatePlayLimitTask playLimitTaskTime =$playLimitTaskTime")
            // While playing, each tick hands the configured period, in seconds, to the data
            // holder.
            playerDataHolder.updatePlayLimitTime(playLimitTaskTime)
        })
    }

    override fun showVipFlag(show: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_16`, this, this, Conversions.booleanObject(show))
        PlayInterceptor.aspectOf().checkPlayerItemValid(ApplyVipFlagClosure(arrayOf<Any?>(this, show, point)).linkClosureAndJoinPoint(69648))
    }

    private fun showVipFlagBody(show: Boolean) {
        itemView.showVipFlag(show)
        LogUtil.debugLog(TAG, "showVipFlag show = $show, updatePlayLimitTask , $this")
        // Showing the VIP flag cancels the timer. Hiding it re-runs the full check with on = true,
        // which may start a new timer.
        if (show) {
            updatePlayLimitTask(false)
        } else {
            updatePlayLimitTask(true)
        }
    }

    override fun stopPlay(playFail: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_17`, this, this, Conversions.booleanObject(playFail))
        PlayInterceptor.aspectOf().checkPlayerItemValid(StopPlayAndCancelLimitClosure(arrayOf<Any?>(this, playFail, point)).linkClosureAndJoinPoint(69648))
    }

    private fun stopPlayBody(playFail: Boolean) {
        // The base stop runs first. Then the timer is cancelled and the field cleared, so a later
        // updatePlayLimitTask starts from an empty slot.
        super.stopPlay(playFail)
        if (playLimitDisposable != null) {
            playLimitDisposable!!.dispose()
            playLimitDisposable = null
        }
    }

    override fun handleCheckPermissionFail(errorCode: Int, message: String?) {
        val point = Factory.makeJP(`ajc$tjp_18`, this, this, Conversions.intObject(errorCode), message)
        PlayInterceptor.aspectOf().checkPlayerItemValid(HandleSharePermissionFailClosure(arrayOf<Any?>(this, errorCode, message, point)).linkClosureAndJoinPoint(69648))
    }

    private fun handleCheckPermissionFailBody(errorCode: Int, message: String?) {
        // Only the two share error codes are handled here. Every other code, together with its
        // message, goes to the base presenter.
        when (errorCode) {
            SHARE_NOT_IN_TIME -> {
                itemView.sharePlayFail(itemView.context.resources.getString(R.string.liveplay_share_play_not_in_time), R.drawable.playview_share_error_time)
                playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
                if (playerDataHolder.isShared) {
                    operationCallBack.onShareCheckPermissionFail(this@MultiPlayItemPresenter)
                }
                // The stat event is sent only when the screen is vertical. Each share error code
                // has its own event id.
                if (playerDataHolder.screenVertical) {
                    HikStat.onEvent(18356)
                }
                // When the share extension reports inRange, a refresh event is posted for the
                // camera's group. The list holds the group id, which may be null if cameraInfoEx
                // is missing.
                val shareExt = playerDataHolder.playDataInfo?.cameraInfo?.shareInfo?.shareExt
                if (shareExt != null && shareExt.inRange) {
                    EventBus.getDefault().post(
                        RefreshGroupListEvent(arrayListOf(playerDataHolder.cameraInfoEx?.groupId), true)
                    )
                }
            }
            SHARE_TIME_OUT -> {
                itemView.sharePlayFail(itemView.context.resources.getString(R.string.liveplay_share_play_fail), R.drawable.playview_share_error_guoqi)
                playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
                if (playerDataHolder.isShared) {
                    operationCallBack.onShareCheckPermissionFail(this@MultiPlayItemPresenter)
                }
                if (playerDataHolder.screenVertical) {
                    HikStat.onEvent(18355)
                }
            }
            else -> {
                super.handleCheckPermissionFail(errorCode, message)
            }
        }
    }

    override fun handlePlayAdditionalInfo(additionalInfo: RealPlayerAdditionalInfo) {
        val point = Factory.makeJP(`ajc$tjp_19`, this, this, additionalInfo)
        PlayInterceptor.aspectOf().checkPlayerItemValid(OnPlayAdditionalInfoClosure(arrayOf<Any?>(this, additionalInfo, point)).linkClosureAndJoinPoint(69648))
    }

    private fun handlePlayAdditionalInfoBody(additionalInfo: RealPlayerAdditionalInfo) {}

    override fun handlePlayFail(errorCode: Int, retryCount: Int) {
        val point = Factory.makeJP(`ajc$tjp_20`, this, this, Conversions.intObject(errorCode), Conversions.intObject(retryCount))
        PlayInterceptor.aspectOf().checkPlayerItemValid(HandlePlayFailureClosure(arrayOf<Any?>(this, errorCode, retryCount, point)).linkClosureAndJoinPoint(69648))
    }

    private fun handlePlayFailBody(errorCode: Int, retryCount: Int) {
        // true when the error was shown here instead of by the base presenter
        val handled: Boolean
        when (errorCode) {
            STREAM_LIMIT -> {
                if (playerDataHolder.isShared) {
                    // For shared devices the limit view shows the shared text with its third
                    // argument true only when the gray config parses as JSON and has non-empty
                    // "biz" and "entry" values. A missing, empty or malformed config leaves isOpen
                    // false and shows the other text.
                    val configStr = GrayConfigType.PLAY_OVER_LIMIT_CONFIG.stringConfig
                    var isOpen = false
                    try {
                        val jsonObject = JSONObject(configStr)
                        val serial = jsonObject.optString("biz")
                        if (!serial.isNullOrEmpty()) {
                            val scene = jsonObject.optString("entry")
                            isOpen = !scene.isNullOrEmpty()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (isOpen) {
                        itemView.playConnectionOutOfLimit(itemView.context.getString(R.string.liveplay_count_limit_shared), false, true)
                    } else {
                        itemView.playConnectionOutOfLimit(itemView.context.getString(R.string.liveplay_count_limit_be_share), false, false)
                    }
                } else if ((playerDataHolder.isYsDevice || playerDataHolder.shareServiceCount > 0) && playerDataHolder.shareFriendCount != 0) {
                    if (playerDataHolder.isYsDevice && !playerDataHolder.supportPlayLimitBuy()) {
                        itemView.playConnectionOutOfLimit(itemView.context.getString(R.string.liveplay_count_limit_no_share), true, false)
                    } else if (playerDataHolder.shareServiceCount <= 0 && playerDataHolder.isYsDevice) {
                        itemView.playConnectionOutOfLimit(itemView.context.getString(R.string.liveplay_count_limit_share), false, true)
                    } else {
                        itemView.playConnectionOutOfLimit(itemView.context.getString(R.string.liveplay_count_limit_common), true, false)
                    }
                } else {
                    itemView.playConnectionOutOfLimit(itemView.context.getString(R.string.liveplay_count_limit_common), true, false)
                }
                handled = true
            }

            // The three busy codes, the two network codes and the two channel codes each show a
            // fixed message with -1 and true, and then take the common failure path below.
            DEVICE_BUSY1, DEVICE_BUSY2, DEVICE_BUSY3 -> {
                itemView.playFail(itemView.context.getString(R.string.liveplay_device_busy_hint), -1, true)
                handled = true
            }

            PLAY_NET_BAD1, PLAY_NET_BAD2 -> {
                itemView.playFail(itemView.context.getString(R.string.liveplay_network_not_stable), -1, true)
                handled = true
            }

            DEVICE_CHANNEL_ERROR, DEVICE_CHANNEL_ERROR_SOON -> {
                itemView.playFail(itemView.context.getString(R.string.liveplay_device_channel_error_hint), -1, true)
                handled = true
            }

            else -> {
                super.handlePlayFail(errorCode, retryCount)
                handled = false
            }
        }
        if (handled) {
            // The log id array gives the operate id at index 0 and the trace id at index 1. The
            // scene error is logged only when the view's context is an Activity.
            val logId = playerDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.FAIL)
            val activity = itemView.context as? Activity
            if (activity != null) {
                OblatixSceneLog.with(activity).sceneError(
                    SceneErrorLogInfo.builder()
                        .operateId(logId[0])
                        .traceId(logId[1])
                        .sceneInfo(LivePlayScene.LIVE_PLAY)
                        .errorCode(errorCode)
                        .deviceSerial(playerDataHolder.deviceSerial)
                        .deviceModel(playerDataHolder.deviceType)
                        .deviceVersion(playerDataHolder.version)
                        .build()
                )
            }
            // The error code and retry count are stored on the player manager before play is
            // stopped through the wrapped stopPlay. The tile is set to STATUS_FAIL only after that
            // stop, and then the callback is told.
            realPlayerManager.setReportErrorCode(errorCode, retryCount)
            stopPlay(true)
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL, errorCode)
        }
        // This runs for every error code, handled or not. Because on is false, it only cancels the
        // play-limit timer.
        updatePlayLimitTask(false)
    }

    override fun handlePlaySuccess() {
        val point = Factory.makeJP(`ajc$tjp_21`, this, this)
        PlayInterceptor.aspectOf().checkPlayerItemValid(OnPlaySuccessClosure(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    private fun handlePlaySuccessBody() {
        // The base success handling runs first, then the network tips check, then the timer check
        // with on = true.
        super.handlePlaySuccess()
        operationCallBack.checkNetTips()
        updatePlayLimitTask(true)
    }

    override fun handleRecordFailed(errorCode: Int) {
        val point = Factory.makeJP(`ajc$tjp_22`, this, this, Conversions.intObject(errorCode))
        PlayInterceptor.aspectOf().checkPlayerItemValid(OnRecordFailedClosure(arrayOf<Any?>(this, errorCode, point)).linkClosureAndJoinPoint(69648))
    }

    private fun handleRecordFailedBody(errorCode: Int) {
        // A toast with the multi-play record failure text follows the base handling.
        super.handleRecordFailed(errorCode)
        ToastUtils.showShort(R.string.multiplay_record_start_fail)
    }

    /**
     * Static join point parts, one per wrapped method. The number in each field name is the index
     * that both its wrapper and ajc$preClinit use.
     */
    companion object {
        @JvmField
        var `ajc$tjp_0`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_1`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_2`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_3`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_4`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_5`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_6`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_7`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_8`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_9`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_10`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_11`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_12`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_13`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_14`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_15`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_16`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_17`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_18`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_19`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_20`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_21`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_22`: JoinPoint.StaticPart? = null

        /**
         * Runs when the companion is first loaded, before any wrapper can read a static part.
         */
        init {
            `ajc$preClinit`()
        }

        @JvmStatic
        fun `ajc$preClinit`() {
            // The local sjp helper builds a method-execution static part with modifier string "1"
            // and return type "void". The colon-separated parameter types and names must follow
            // the wrapper's parameter order.
            val factory = Factory("MultiPlayItemPresenter.kt", MultiPlayItemPresenter::class.java)
            fun sjp(name: String, types: String, names: String) = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", name, "com.videogo.multiplay.item.MultiPlayItemPresenter", types, names, "", "void"), 0)
            // Each field is paired with one method. For example, ajc$tjp_15 describes
            // updatePlayLimitTask(boolean on), which its wrapper uses.
            `ajc$tjp_0` = sjp("checkDeviceBatteryInfo", "java.lang.String:int:java.lang.String", "deviceSerial:channelNo:key")
            `ajc$tjp_1` = sjp("handleCaptureSucceed", "java.lang.String", "filePath")
            `ajc$tjp_2` = sjp("loadCameraCover", "", "")
            `ajc$tjp_3` = sjp("openOfflineNotice", "", "")
            `ajc$tjp_4` = sjp("playConnectionLimitRetry", "", "")
            `ajc$tjp_5` = sjp("onConnectServiceClick", "", "")
            `ajc$tjp_6` = sjp("openShareLimitBuyPage", "", "")
            `ajc$tjp_7` = sjp("openShuntSettingPage", "", "")
            `ajc$tjp_8` = sjp("playLimitContinue", "", "")
            `ajc$tjp_9` = sjp("setSelect", "boolean", "selected")
            `ajc$tjp_10` = sjp("setShowErrorIcon", "boolean", "show")
            `ajc$tjp_11` = sjp("setVideoLevel", "int:boolean", "videoLevel:silent")
            `ajc$tjp_12` = sjp("showFakeLoadingPercent", "int", "percent")
            `ajc$tjp_13` = sjp("updateDeviceTraceInfo", "", "")
            `ajc$tjp_14` = sjp("updateLimitStatus", "", "")
            `ajc$tjp_15` = sjp("updatePlayLimitTask", "boolean", "on")
            `ajc$tjp_16` = sjp("showVipFlag", "boolean", "show")
            `ajc$tjp_17` = sjp("stopPlay", "boolean", "playFail")
            `ajc$tjp_18` = sjp("handleCheckPermissionFail", "int:java.lang.String", "errorCode:message")
            `ajc$tjp_19` = sjp("handlePlayAdditionalInfo", "com.videogo.realplay.RealPlayerAdditionalInfo", "additionalInfo")
            `ajc$tjp_20` = sjp("handlePlayFail", "int:int", "errorCode:retryCount")
            `ajc$tjp_21` = sjp("handlePlaySuccess", "", "")
            `ajc$tjp_22` = sjp("handleRecordFailed", "int", "errorCode")
        }

        /** Body of checkDeviceBatteryInfo. */
        @JvmStatic
        fun fetchDeviceBatteryInfo(presenter: MultiPlayItemPresenter, deviceSerial: String, channelNo: Int, key: String, point: JoinPoint) {
            presenter.checkDeviceBatteryInfoBody(deviceSerial, channelNo, key)
        }

        /** Body of handleCaptureSucceed. */
        @JvmStatic
        fun onCaptureSucceed(presenter: MultiPlayItemPresenter, filePath: String, point: JoinPoint) {
            presenter.handleCaptureSucceedBody(filePath)
        }

        /** Body of loadCameraCover. */
        @JvmStatic
        fun updateCameraCover(presenter: MultiPlayItemPresenter, point: JoinPoint) {
            presenter.loadCameraCoverBody()
        }

        /** Body of openOfflineNotice. */
        @JvmStatic
        fun enableOfflineNotice(presenter: MultiPlayItemPresenter, point: JoinPoint) {
            presenter.openOfflineNoticeBody()
        }

        /** Body of playConnectionLimitRetry. */
        @JvmStatic
        fun resumePlayOrStart(presenter: MultiPlayItemPresenter, point: JoinPoint) {
            presenter.playConnectionLimitRetryBody()
        }

        /** Body of onConnectServiceClick. */
        @JvmStatic
        fun openCustomerService(presenter: MultiPlayItemPresenter, point: JoinPoint) {
            presenter.onConnectServiceClickBody()
        }

        /** Body of openShareLimitBuyPage. */
        @JvmStatic
        fun aroundBody12(presenter: MultiPlayItemPresenter, point: JoinPoint) {
            presenter.openShareLimitBuyPageBody()
        }

        /** Body of openShuntSettingPage. */
        @JvmStatic
        fun aroundBody32(presenter: MultiPlayItemPresenter, point: JoinPoint) {
            presenter.openShuntSettingPageBody()
        }

        /** Body of playLimitContinue. */
        @JvmStatic
        fun continuePlayAfterLimit(presenter: MultiPlayItemPresenter, point: JoinPoint) {
            presenter.playLimitContinueBody()
        }

        /** Body of setSelect. */
        @JvmStatic
        fun applySelect(presenter: MultiPlayItemPresenter, selected: Boolean, point: JoinPoint) {
            presenter.setSelectBody(selected)
        }

        /** Body of setShowErrorIcon. */
        @JvmStatic
        fun applyShowErrorIcon(presenter: MultiPlayItemPresenter, show: Boolean, point: JoinPoint) {
            presenter.setShowErrorIconBody(show)
        }

        /** Body of setVideoLevel. */
        @JvmStatic
        fun adjustVideoLevel(presenter: MultiPlayItemPresenter, videoLevel: Int, silent: Boolean, point: JoinPoint) {
            presenter.setVideoLevelBody(videoLevel, silent)
        }

        /** Body of showFakeLoadingPercent. */
        @JvmStatic
        fun showFakeLoading(presenter: MultiPlayItemPresenter, percent: Int, point: JoinPoint) {
            presenter.showFakeLoadingPercentBody(percent)
        }

        /** Body of updateDeviceTraceInfo. */
        @JvmStatic
        fun aroundBody42(presenter: MultiPlayItemPresenter, point: JoinPoint) {
            presenter.updateDeviceTraceInfoBody()
        }

        /** Body of updateLimitStatus. */
        @JvmStatic
        fun refreshSmartDistributionLimit(presenter: MultiPlayItemPresenter, point: JoinPoint) {
            presenter.updateLimitStatusBody()
        }

        /** Body of updatePlayLimitTask. */
        @JvmStatic
        fun schedulePlayLimitTask(presenter: MultiPlayItemPresenter, on: Boolean, point: JoinPoint) {
            presenter.updatePlayLimitTaskBody(on)
        }

        /** Body of showVipFlag. */
        @JvmStatic
        fun applyVipFlag(presenter: MultiPlayItemPresenter, show: Boolean, point: JoinPoint) {
            presenter.showVipFlagBody(show)
        }

        /** Body of stopPlay. */
        @JvmStatic
        fun stopPlayAndCancelLimit(presenter: MultiPlayItemPresenter, playFail: Boolean, point: JoinPoint) {
            presenter.stopPlayBody(playFail)
        }

        /** Body of handleCheckPermissionFail. */
        @JvmStatic
        fun handleSharePermissionFail(presenter: MultiPlayItemPresenter, errorCode: Int, message: String?, point: JoinPoint) {
            presenter.handleCheckPermissionFailBody(errorCode, message)
        }

        /** Body of handlePlayAdditionalInfo. */
        @JvmStatic
        fun onPlayAdditionalInfo(presenter: MultiPlayItemPresenter, additionalInfo: RealPlayerAdditionalInfo, point: JoinPoint) {
            presenter.handlePlayAdditionalInfoBody(additionalInfo)
        }

        /** Body of handlePlayFail. */
        @JvmStatic
        fun handlePlayFailure(presenter: MultiPlayItemPresenter, errorCode: Int, retryCount: Int, point: JoinPoint) {
            presenter.handlePlayFailBody(errorCode, retryCount)
        }

        /** Body of handlePlaySuccess. */
        @JvmStatic
        fun onPlaySuccess(presenter: MultiPlayItemPresenter, point: JoinPoint) {
            presenter.handlePlaySuccessBody()
        }

        /** Body of handleRecordFailed. */
        @JvmStatic
        fun onRecordFailed(presenter: MultiPlayItemPresenter, errorCode: Int, point: JoinPoint) {
            presenter.handleRecordFailedBody(errorCode)
        }

        /**
         * Error codes compared in handlePlayFailBody. Each group of codes selects one failure
         * message.
         */
        private const val STREAM_LIMIT = 245546

        private const val DEVICE_BUSY1 = 245416
        private const val DEVICE_BUSY2 = 245410
        private const val DEVICE_BUSY3 = 380045

        private const val DEVICE_CHANNEL_ERROR = 245415

        private const val DEVICE_CHANNEL_ERROR_SOON = 245544

        /**
         * The two share error codes that handleCheckPermissionFailBody handles itself instead of
         * passing them to the base presenter.
         */
        private const val SHARE_NOT_IN_TIME = 101048
        private const val SHARE_TIME_OUT = 101049

        private const val PLAY_NET_BAD1 = 400012
        private const val PLAY_NET_BAD2 = 240001

        /**
         * Real-play types compared against realPlayerManager.realPlayType. Only these three allow
         * a play-limit timer.
         */
        private const val REAL_TYPE_P2P_STRATEGY = 3
        private const val REAL_TYPE_P2P = 5
        private const val REAL_TYPE_P2P_VOICE_TALK_OLD = 0
    }
}
