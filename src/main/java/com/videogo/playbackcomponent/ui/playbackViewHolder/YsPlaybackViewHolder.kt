/*
 * Coordinates one playback surface. Start requests enter through the onStartPlayback overloads.
 * Each runs preparePlayback, unless no file is left, then hands a clipped file list or a time
 * range, together with the current quality, to the presenter. Player events return through
 * playbackCallback, which writes playbackStatus into the shared PlaybackStaticInfo, updates the
 * view and forwards to vhCallback. A main-thread Handler drives the once-a-second OSD poll and the
 * recording clock. Seeks and quality changes restart from the OSD time up to playStopTime. Callers
 * set the callbacks and then call initView; updateInfo swaps devices, and onDestroy releases
 * timers, dialogs and playback.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.ButterKnife
import com.videogo.back.R
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.baseplay.message.PlaybackCallback
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloudspace.CloudSpaceInfo
import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.playbackcomponent.data.PlaybackStaticInfo
import com.videogo.playbackcomponent.data.PlaybackStatus
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackViewContract
import com.videogo.playbackcomponent.ui.PlaybackViewController.YsPlaybackViewPresenter
import com.videogo.playbackcomponent.ui.bus.YsPlaybackCallback
import com.videogo.playbackcomponent.ui.core.YsPlaybackController
import com.videogo.playbackcomponent.ui.core.YsPlaybackStatus
import com.videogo.playbackcomponent.ui.holder.YsCommonHolder
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playbackcomponent.widget.YsPasswordDialog
import com.videogo.playbackcomponent.widget.YsPlaybackQualityMenuTv
import com.videogo.playbackcomponent.widget.YsPlaybackSpeedMenuTv
import com.videogo.playbackcomponent.widget.YsPlaybackView
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.remoteplayback.PlaybackVideoInfo
import com.videogo.util.LogUtil
import com.videogo.util.ToastUtils
import com.videogo.widget.WaitDialog
import java.util.Calendar

/**
 * 回放播放区：播放窗口（YsPlaybackView）、电视版控制面板（YsPlaybackLandHolder）和限时播放提示。
 * 接收业务区的播放请求，交给 YsPlaybackViewPresenter / YsPlaybackController 播放，
 * 并把播放器状态写入 PlaybackStaticInfo、回调给回放插件。
 */
class YsPlaybackViewHolder(
    private val activity: BasePlayerActivity,
    private val playbackStaticInfo: PlaybackStaticInfo,
    private var superPlayDataInfo: IPlayDataInfo?,
    private var recordData: YsPlaybackRecordData,
    private val quickPlay: Boolean,
    inflater: LayoutInflater,
    parent: ViewGroup
) : YsCommonHolder(), YsPlaybackViewVHInterface, YsPlaybackViewContract.view,
    YsPlayCtrlViewHolderBase.PlaybackViewInterface, YsPlaybackView.PlayabckViewListener,
    YsPlaybackLimitViewHolder.YsPlaybackLimitInterface {

    private val logTag = "Playback_ViewHolder"

    // region ButterKnife (YsPlaybackViewHolder_ViewBinding)
    lateinit var mainLayout: FrameLayout
    /**
     * These views are assigned by ButterKnife.bind in init. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playbackHolder: YsPlaybackView
    lateinit var ctrlViewHolder: FrameLayout
    lateinit var recordTimeLayout: FrameLayout
    lateinit var recordTimeText: TextView
    lateinit var scaleTv: TextView
    lateinit var playback_view_tips_layout: LinearLayout
    lateinit var playback_view_norecord_why: TextView
    lateinit var playback_view_drag_layout: LinearLayout
    lateinit var playback_view_drag_time_tv: TextView
    lateinit var playback_view_drag_progressbar: ProgressBar
    lateinit var playback_view_limit_layout: FrameLayout
    lateinit var playback_view_gaussian_bg: View
    lateinit var playback_view_transparent_bg: View
    lateinit var playback_debuginfo_tv: TextView
    lateinit var captureAnim: View
    lateinit var mAntTipsLayout: LinearLayout
    lateinit var mAntTipsSettingBtn: LinearLayout
    // endregion

    private var playDataInfo: IPlayDataInfo = playbackStaticInfo.playDataInfo

    /**
     * 电视版控制面板（菜单、时间轴、OSD）
     */
    private val landHolder: YsPlaybackLandHolder

    /**
     * Shows the time-limit overlay inside playback_view_limit_layout. Its timer starts on playback
     * success and stops on finish or stop, and it reports back through onLimit, onContinue, onStop
     * and onRelease.
     */
    private val limitViewHolder: YsPlaybackLimitViewHolder

    /**
     * One controller serves the whole lifetime of this holder. updateInfo re-initialises it for a
     * new device instead of replacing it, and every presenter built here drives this same
     * instance.
     */
    private val playbackController: YsPlaybackController

    /**
     * A var because updateInfo builds a new presenter for each device.
     */
    private var presenter: YsPlaybackViewPresenter

    /**
     * Every use goes through ?., so events that arrive before setPlaybackViewVHCallback is called
     * are dropped.
     */
    private var vhCallback: YsPlaybackViewVHCallback? = null

    private var playbackListener: YsPlaybackCallback? = null

    private var passwordDialog: YsPasswordDialog? = null

    private var waitDialog: WaitDialog? = null

    /**
     * 横屏鱼眼选择弹窗
     */
    var landFecDialog: Dialog? = null

    /**
     * Passed to every presenter.startPlayback call. It starts as HD, the stream type 1 quality,
     * and changes only through changeQuality.
     */
    private var qualityEnum = PlaybackQualityEnum.QUALITY_HD

    /**
     * 最近一次播放请求的时间段，用于视频结束后的处理
     */
    private var playStopTime = 0L

    /**
     * 停止（切到后台）前是否在播放，回到前台时继续
     */
    private var resumeOnStart = false

    /**
     * Set in onStartRecordSuccess and read by recordRunnable to compute elapsed time.
     */
    private var recordStartTime = 0L

    /**
     * Bound to the main looper, so both runnables run on the UI thread and may touch views
     * directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Re-posts itself every OSD_INTERVAL until stopOsdTimer or onDestroy removes it.
     */
    private val osdRunnable = object : Runnable {
        override fun run() {
            updateOsdTime()
            handler.postDelayed(this, OSD_INTERVAL)
        }
    }

    /**
     * Updates the recording clock once a second. For example, 125 s elapsed shows 02:05. Minutes
     * are not wrapped into hours, so 3725 s shows 62:05.
     */
    private val recordRunnable = object : Runnable {
        override fun run() {
            val seconds = (System.currentTimeMillis() - recordStartTime) / 1000
            recordTimeText.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Maps player events onto playbackStaticInfo.playbackStatus, the view state and vhCallback.
     * Each event that ends or halts the picture also stops the OSD timer.
     */
    private val playbackCallback = object : PlaybackCallback() {
        override fun onPlaybackStart(mPlayVideoType: Int) {
            // Only 0 marks a real start. Any other value goes to updateLoadingProgress as a
            // loading stage.
            if (mPlayVideoType == 0) {
                playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackStart
                playbackHolder.updateLoading()
                vhCallback?.onPlaybackStart()
            } else {
                playbackHolder.updateLoadingProgress(mPlayVideoType)
            }
        }

        override fun onPlaybackSuccess(speed: Float) {
            playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackSuccess
            playbackHolder.displayPlaySuccess()
            playbackHolder.setDebugInfo(playbackController.getPlayInfo() ?: "")
            // A non-normal speed can be stored while the player is not PLAYING, for example by
            // quickPlayback, because changeSpeed only applies it live when PLAYING. The stored
            // speed is applied here once the picture arrives.
            if (playbackStaticInfo.playbackSpeed == PlaybackSpeedEnum.PLAY_RATE_0) {
                vhCallback?.onPlaybackSuccess()
            } else {
                playbackController.setPlaybackSpeed(playbackStaticInfo.playbackSpeed)
                vhCallback?.onPlayFast()
            }
            // The limit timer and the OSD poll start only after success, so no OSD time is sampled
            // while loading.
            limitViewHolder.startLimitTimer()
            startOsdTimer()
        }

        override fun onPlaybackFailed(errorCode: Int) {
            LogUtil.debugLog(logTag, "onPlaybackFailed $errorCode")
            stopOsdTimer()
            playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackFailed
            // The retry click restarts through the controller with its current settings rather
            // than issuing a new start request.
            playbackHolder.displayPlayFailed(errorCode, View.OnClickListener { playbackController.restartPlayback() })
        }

        // Stops both timers before reporting, so the OSD time stays at the last sampled value on
        // the finish layout.
        override fun onPlaybackFinish(calendar: Calendar?) {
            stopOsdTimer()
            limitViewHolder.stopLimitTimer()
            playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackFinish
            vhCallback?.onPlaybackFinish()
            vhCallback?.showFinishLayout(playbackStaticInfo.playbackType)
        }

        override fun onBackPasswordError() {
            stopOsdTimer()
            playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackPassword
            playbackHolder.displayPasswordError()
            vhCallback?.onPasswordError()
        }

        // Stops the OSD poll while paused. onResumeSuccess starts it again.
        override fun onPauseSuccess() {
            stopOsdTimer()
            playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackPause
            playbackHolder.disPlayPause(View.VISIBLE)
            vhCallback?.onPlaybackPause()
        }

        override fun onResumeSuccess() {
            // Resetting the speed to normal means a resumed stream runs at 1x, and a later
            // onPlaybackSuccess will not re-apply the old fast speed.
            playbackStaticInfo.playbackSpeed = PlaybackSpeedEnum.PLAY_RATE_0
            playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackSuccess
            playbackHolder.disPlayPause(View.GONE)
            vhCallback?.onPlaybackSuccess()
            startOsdTimer()
        }

        override fun onPlaybackStop() {
            stopOsdTimer()
            playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackStop
            playbackHolder.displayPlaybackStop()
            vhCallback?.onPlaybackStop()
        }

        override fun onCaptureSuccess(filePath: String?) {
            vhCallback?.onCaptureSuccess(filePath)
        }

        override fun onCaptureFailed() {
            ToastUtils.showShort(R.string.play_component_capture_fail)
        }

        // The start time is stored before the first post, so the first tick shows 00:00.
        override fun onStartRecordSuccess(filePath: String?) {
            recordStartTime = System.currentTimeMillis()
            recordTimeLayout.visibility = View.VISIBLE
            handler.post(recordRunnable)
            vhCallback?.onStartRecordSuccess()
        }

        // A failed start and a finished file both end in the same cleanup: hide the clock and
        // report that recording stopped.
        override fun onStartRecordFailed(errorCode: Int) {
            stopRecordTime()
            vhCallback?.onRecordStop()
        }

        override fun onRecordFileAvaliable(filePath: String) {
            stopRecordTime()
            vhCallback?.onRecordStop()
        }
    }

    init {
        // Inflate and bind must come first, because every line below reads a bound view.
        mRootView = inflater.inflate(R.layout.playback_play_view, parent, false)
        ButterKnife.bind(this, mRootView)

        landHolder = YsPlaybackLandHolder(activity)
        ctrlViewHolder.addView(landHolder)
        landHolder.setPlaybackViewListener(this)

        limitViewHolder = YsPlaybackLimitViewHolder(inflater, playDataInfo)
        playback_view_limit_layout.addView(limitViewHolder.rootView)
        limitViewHolder.setLimitListener(this)

        // Property initialisers and init blocks run in declaration order. playbackCallback is
        // declared above this block, so it is already built when passed here.
        playbackController = YsPlaybackController(activity.application, playbackCallback)
        playbackController.initPlayback(playbackHolder, playDataInfo, superPlayDataInfo)
        presenter = YsPlaybackViewPresenter(this, playDataInfo, superPlayDataInfo, playbackController)
        playbackHolder.setPlaybackViewListener(this)
        // Hides the tip immediately and leaves the follow-up to the presenter.
        mAntTipsSettingBtn.setOnClickListener {
            mAntTipsLayout.visibility = View.GONE
            presenter.antInfoSetting()
        }
    }

    fun setPlaybackViewVHCallback(callback: YsPlaybackViewVHCallback?) {
        vhCallback = callback
    }

    fun setPlaybackListener(listener: YsPlaybackCallback?) {
        playbackListener = listener
    }

    /**
     * Call once after construction. It refreshes the labels, applies the stored sound setting,
     * then asks the presenter whether to show the tip, which may call back into showAntInfo.
     */
    fun initView() {
        updateView()
        playbackController.setSoundOpen(playbackStaticInfo.soundOpen)
        presenter.checkShowAntInfo()
    }

    fun updateView() {
        // Falls back to the device name when the camera name is null.
        landHolder.setDeviceName(playDataInfo.cameraName ?: playDataInfo.deviceName)
        landHolder.updatePlayDataInfo(playDataInfo, playbackStaticInfo.playbackType)
    }

    /**
     * Stops the current playback through the old presenter before replacing any state, so nothing
     * keeps playing for the previous device. The landHolder labels are not refreshed here;
     * updateView does that.
     */
    fun updateInfo(playDataInfo: IPlayDataInfo, superPlayDataInfo: IPlayDataInfo?, recordData: YsPlaybackRecordData) {
        onStopPlayback()
        this.playDataInfo = playDataInfo
        this.superPlayDataInfo = superPlayDataInfo
        this.recordData = recordData
        playbackStaticInfo.playDataInfo = playDataInfo
        limitViewHolder.playDataInfo = playDataInfo
        playbackController.initPlayback(playbackHolder, playDataInfo, superPlayDataInfo)
        presenter = YsPlaybackViewPresenter(this, playDataInfo, superPlayDataInfo, playbackController)
    }

    fun updateLivePlayBtnNeeded(needed: Boolean) {
        landHolder.tv_live.visibility = if (needed) View.VISIBLE else View.GONE
    }

    // region 播放

    override fun onStartPlayback(
        cloudFiles: List<CloudFile>, startTime: Long, playbackType: PlaybackType, cloudType: Int, checkSum: String?
    ) {
        // Clips each file to startTime and drops files that end at or before it. For example, with
        // files 10:00–10:30 and 10:40–11:00 and a start of 10:35, only the second is kept,
        // beginning at 10:40. With a start of 10:20 both are kept, the first beginning at 10:20.
        // playStopTime becomes the end of the last kept file.
        val videoInfos = ArrayList<PlaybackVideoInfo>()
        for (cloudFile in cloudFiles) {
            if (cloudFile.stopTime <= startTime) {
                continue
            }
            val info = PlaybackVideoInfo()
            info.beginTime = Math.max(cloudFile.startTime, startTime)
            info.endTime = cloudFile.stopTime
            info.seqId = cloudFile.seqId.toString()
            videoInfos.add(info)
        }
        // When no file is left, the holder shows the no-record tip at startTime instead of
        // starting the player.
        if (videoInfos.isEmpty()) {
            onNoRecord(startTime, playbackType)
            return
        }
        preparePlayback(playbackType, videoInfos.last().endTime)
        presenter.startPlayback(videoInfos, playbackType, qualityEnum)
    }

    /**
     * The time-range overloads share one path; their extra arguments do not change what is played.
     */
    override fun onStartPlayback(startTime: Long, stopTime: Long, playbackType: PlaybackType, cloudType: Int, checkSum: String?) {
        preparePlayback(playbackType, stopTime)
        presenter.startPlayback(startTime, stopTime, playbackType, qualityEnum)
    }

    override fun onStartPlayback(startTime: Long, stopTime: Long, playbackType: PlaybackType, noFinishTag: Boolean) {
        preparePlayback(playbackType, stopTime)
        presenter.startPlayback(startTime, stopTime, playbackType, qualityEnum)
    }

    /**
     * Records the type in the shared info and stores stopTime for later seeks and quality
     * restarts. It also clears the previous tips and error view, so stale messages do not cover
     * the new stream.
     */
    private fun preparePlayback(playbackType: PlaybackType, stopTime: Long) {
        playbackStaticInfo.playbackType = playbackType
        // 播放器按当天的录像文件查找播放片段
        playbackController.setRemoteFileSearch(recordData.remoteFileSearch)
        playStopTime = stopTime
        hideAllVideoViewTips()
        playbackHolder.hideTvErrorView(playbackType)
    }

    /**
     * Safe to call repeatedly. The status becomes Stop unless it is already Finish, so a finished
     * playback keeps its finish state after cleanup.
     */
    override fun onStopPlayback() {
        stopOsdTimer()
        limitViewHolder.stopLimitTimer()
        stopRecordTime()
        presenter.stopPlayback()
        if (playbackStaticInfo.playbackStatus != PlaybackStatus.PlaybackFinish) {
            playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackStop
        }
    }

    /**
     * Recording is requested only while PLAYING; in any other state the call is ignored.
     */
    override fun onStartRecord() {
        if (playbackController.getPlaybackStatus() == YsPlaybackStatus.PLAYING) {
            playbackController.startRecord()
        }
    }

    override fun onStopRecord() {
        playbackController.stopRecord()
    }

    /**
     * Both arguments are ignored; finishing simply stops the recording.
     */
    override fun onRecordFinish(time: Long, playbackType: PlaybackType) {
        onStopRecord()
    }

    /**
     * Capture is allowed while the picture is shown, that is, PLAYING or PAUSE.
     */
    override fun onCapture() {
        if (playbackController.getPlaybackStatus() == YsPlaybackStatus.PLAYING
            || playbackController.getPlaybackStatus() == YsPlaybackStatus.PAUSE
        ) {
            playbackController.capture()
        }
    }

    /**
     * 小卡备份：未开通时先走云存储试用
     */
    override fun onBackUp() {
        if (!playbackStaticInfo.activatedBackup) {
            playbackListener?.onShowCloudSpaceTry(true)
        } else {
            devBackup()
        }
    }

    /**
     * Does nothing without local files. Otherwise it backs up the file containing the current OSD
     * time, or the first file when none contains it.
     */
    fun devBackup() {
        val files = recordData.localFiles
        if (files.isEmpty()) {
            return
        }
        val current = recordData.timeInCloudFile(PlaybackType.HISTORY_PLAYBACK, playbackStaticInfo.osdTime) ?: files.first()
        presenter.devBackup(current.startTime, current.stopTime)
    }

    fun activeBackUp() {
        presenter.devBackupActive(playDataInfo.playDeviceSerial, playDataInfo.playChannelNo)
    }

    fun dismissDevBackupNotification() {
        dismissWaitingDialog()
    }

    override fun onGetPlayType(): PlaybackType = playbackStaticInfo.playbackType

    override fun getPlayBackType(): PlaybackType = playbackStaticInfo.playbackType

    fun pause() {
        presenter.pausePlayback()
    }

    /**
     * The centre key toggles pause and resume. In other states it opens the password dialog, but
     * only after a password error.
     */
    fun onCenterKeyDown() {
        when (playbackController.getPlaybackStatus()) {
            YsPlaybackStatus.PLAYING -> presenter.pausePlayback()
            YsPlaybackStatus.PAUSE -> presenter.resumePlayback()
            else -> {
                if (playbackStaticInfo.playbackStatus == PlaybackStatus.PlaybackPassword) {
                    showPasswordDialog()
                }
            }
        }
    }

    /**
     * 快速回放：以高倍速浏览录像
     */
    fun quickPlayback() {
        changeSpeed(PlaybackSpeedEnum.PLAY_RATE_16)
    }

    /**
     * The speed is always stored in the shared info, but applied immediately only while PLAYING.
     * Otherwise onPlaybackSuccess applies it later.
     */
    private fun changeSpeed(speed: PlaybackSpeedEnum) {
        playbackStaticInfo.playbackSpeed = speed
        if (playbackController.getPlaybackStatus() == YsPlaybackStatus.PLAYING) {
            playbackController.setPlaybackSpeed(speed)
        }
    }

    /**
     * While playback is not stopped, the holder restarts from the current OSD time to playStopTime
     * with the new quality. For example, an OSD time of 10:15 and a stop time of 11:00 restart
     * 10:15–11:00. If the OSD time is 0 or already at or past the stop time, only the buttons
     * change. preparePlayback is not run, so the type and the tips stay as they were.
     */
    private fun changeQuality(quality: PlaybackQualityEnum) {
        qualityEnum = quality
        vhCallback?.setQualityButton(quality)
        landHolder.setQualityButton(quality)
        if (playbackController.getPlaybackStatus() != YsPlaybackStatus.STOP) {
            val osdTime = playbackStaticInfo.osdTime
            val type = playbackStaticInfo.playbackType
            if (osdTime > 0 && playStopTime > osdTime) {
                playbackController.stopPlayback()
                presenter.startPlayback(osdTime, playStopTime, type, quality)
            }
        }
    }

    /**
     * Acts only after a password error. It uses the password now stored in playDataInfo, or an
     * empty string when that is null.
     */
    fun onPasswordSaved() {
        if (playbackStaticInfo.playbackStatus == PlaybackStatus.PlaybackPassword) {
            playbackController.setPassword(playDataInfo.password ?: "")
            playbackController.restartPlayback()
        }
    }

    /**
     * The dialog is created on first use and reused afterwards. An empty entry is ignored.
     * Otherwise the password is stored on the device info and the controller before the restart.
     */
    private fun showPasswordDialog() {
        if (passwordDialog == null) {
            passwordDialog = YsPasswordDialog(activity, playDataInfo)
        }
        passwordDialog!!.showPasswordDialog(object : YsPasswordDialog.OnPasswordCallbackListener {
            override fun onPasswordCallbackListener(pwd: String) {
                if (pwd.isEmpty()) {
                    return
                }
                playDataInfo.setPassword(pwd)
                playbackController.setPassword(pwd)
                playbackController.restartPlayback()
            }
        })
    }

    fun requestPasswordErrorViewFocus() {
        playbackHolder.requestPasswordErrorFocus()
    }

    /**
     * Pairs with stop: the restart happens at most once per stop, because the flag is cleared
     * first.
     */
    fun onStart() {
        if (resumeOnStart) {
            resumeOnStart = false
            playbackController.restartPlayback()
        }
    }

    fun onRestart() {
    }

    /**
     * Only PLAYING counts, so a paused playback is not restarted on return.
     */
    fun stop() {
        resumeOnStart = playbackController.getPlaybackStatus() == YsPlaybackStatus.PLAYING
        onStopPlayback()
    }

    /**
     * removeCallbacksAndMessages(null) clears both runnables and any other pending posts on this
     * handler.
     */
    fun onDestroy() {
        onStopPlayback()
        limitViewHolder.release()
        passwordDialog?.dismissPasswordDialog()
        landFecDialog?.dismiss()
        handler.removeCallbacksAndMessages(null)
    }

    fun switchToLivePlay() {
        onStopPlayback()
        landHolder.hideAllMenu()
    }

    /**
     * Removing before posting keeps repeated success and resume events from running two OSD loops.
     */
    private fun startOsdTimer() {
        handler.removeCallbacks(osdRunnable)
        handler.post(osdRunnable)
    }

    private fun stopOsdTimer() {
        handler.removeCallbacks(osdRunnable)
    }

    /**
     * A null or non-positive OSD time is skipped, so osdTime keeps the last valid value.
     */
    private fun updateOsdTime() {
        val osd = playbackController.getOSDTime() ?: return
        val time = osd.timeInMillis
        if (time <= 0) {
            return
        }
        playbackStaticInfo.osdTime = time
        vhCallback?.onUpdateOsdTime(time, playbackStaticInfo.playbackType)
    }

    private fun stopRecordTime() {
        handler.removeCallbacks(recordRunnable)
        recordTimeLayout.visibility = View.GONE
    }

    // endregion

    // region 播放区提示

    override fun onNoRecord(time: Long?, playbackType: PlaybackType) {
        // Stores the requested time as the OSD time when one is given, so later quality changes
        // and backups start from it.
        onStopPlayback()
        playbackHolder.displayNoRecord()
        playback_view_tips_layout.visibility = View.VISIBLE
        if (time != null) {
            playbackStaticInfo.osdTime = time
        }
    }

    override fun onVideoComplete(time: Long?, playbackType: PlaybackType) {
        onStopPlayback()
        if (time != null) {
            playbackStaticInfo.osdTime = time
        }
        // Set after onStopPlayback, which would otherwise leave the status at Stop.
        playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackFinish
        vhCallback?.showFinishLayout(playbackType)
    }

    fun hideAllVideoViewTips() {
        playback_view_tips_layout.visibility = View.GONE
        playback_view_drag_layout.visibility = View.GONE
        playbackHolder.hideAllTips()
    }

    fun loadVideoDataFailed() {
        landHolder.loadVideoDataFailed()
    }

    fun showNetTips() {
    }

    override fun showTvErrorView(view: View, playbackType: PlaybackType) {
        playbackHolder.showTvErrorView(view, playbackType)
    }

    override fun hideTvErrorView(playbackType: PlaybackType) {
        playbackHolder.hideTvErrorView(playbackType)
    }

    override fun changeTvErrorViewStatus(playbackType: PlaybackType) {
        playbackHolder.changeTvErrorViewStatus(playbackType)
    }

    override fun requestTvErrorViewFocus(playbackType: PlaybackType) {
        playbackHolder.requestTvErrorViewFocus(playbackType)
    }

    override fun requestTvNoPlaybackPermissionFocus() {
        playbackHolder.requestTvNoPlaybackPermissionFocus()
    }

    // endregion

    // region 电视版菜单与时间轴

    fun isFirstMenuVisible(): Boolean = landHolder.isFirstMenuVisible

    fun isSecondMenuVisible(): Boolean = landHolder.isSecondMenuVisible

    fun isCalendarVisible(): Boolean = landHolder.isCalendarVisible

    fun isTimelineVisible(): Boolean = landHolder.isTimelineVisible

    fun getFocusedItem(): Int = landHolder.getFirstMenuFocusedItem()

    fun showFocusedItemChildMenu(item: Int) {
        landHolder.showVideoListChildMenu(item)
    }

    fun showTvMenu() {
        landHolder.showTvMenu()
    }

    fun hideFirstMenu() {
        landHolder.hideTvFirstMenu()
        landHolder.setOtherViewsVisible(View.VISIBLE)
    }

    fun hideSecondMenu() {
        landHolder.hideTvSecondMenu()
    }

    fun hideAllMenu() {
        landHolder.hideAllMenu()
    }

    fun showTimeline() {
        landHolder.setOtherViewsVisible(View.VISIBLE)
    }

    fun switchTab(playbackType: PlaybackType) {
        landHolder.switchTab(playbackType)
    }

    fun updateTvTabFocused(playbackType: PlaybackType) {
        // NONE_PLAYBACK has no tab, so the focus is left unchanged.
        if (playbackType != PlaybackType.NONE_PLAYBACK) {
            landHolder.setItemFocus(playbackType)
        }
    }

    fun quickSeek(time: Long) {
        landHolder.quickSeek(time)
    }

    fun resetUserSeeking() {
        landHolder.resetUserSeeking()
    }

    fun refreshTvData(cloudFiles: List<CloudFile>?, searchDateTime: Long) {
        landHolder.refreshTvData(cloudFiles, searchDateTime)
    }

    fun refreshTimeLineStartStopTime(cloudFiles: List<CloudFile>?, searchDateTime: Long, seekTime: Long) {
        landHolder.refreshTimeLineStartStopTime(cloudFiles, searchDateTime, seekTime)
    }

    fun onTimeAxisLandDismiss() {
        landHolder.resetUserSeeking()
    }

    /**
     * Going to live stops playback first. The back text is routed through the activity's back
     * handling.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_live, R.id.tv_to_live_btn -> {
                onStopPlayback()
                playbackListener?.showLivePlayPlugin()
            }
            R.id.tv_cancel_encrypt -> showPasswordDialog()
            R.id.land_playback_back_text -> activity.onBackPressed()
        }
    }

    override fun intoTvCloud() {
        playbackListener?.intoTvCloud()
    }

    override fun intoTvLocal() {
        playbackListener?.intoTvLocal()
    }

    override fun onClose() {
        onStopPlayback()
        playbackListener?.showLivePlayPlugin()
    }

    override fun onReplay() {
        playbackController.restartPlayback()
    }

    /**
     * Ends the drag and jumps to the released time. A seek to 10:20 with a stop time of 11:00
     * restarts 10:20–11:00. A seek at or past the stop time restarts nothing, and the current
     * stream continues.
     */
    override fun onSeekEnd(time: Long) {
        playbackStaticInfo.draging = false
        playbackStaticInfo.osdTime = time
        landHolder.resetUserSeeking()
        if (playStopTime > time) {
            playbackController.stopPlayback()
            // Uses the start overload so that preparePlayback runs again and stale tips are
            // cleared.
            onStartPlayback(time, playStopTime, playbackStaticInfo.playbackType, false)
        }
    }

    /**
     * While dragging, only the timeline moves; playback is restarted in onSeekEnd.
     */
    override fun onSeekProgress(time: Long) {
        playbackStaticInfo.draging = true
        landHolder.quickSeek(time)
    }

    /**
     * Builds a new menu on every call with the stored speed preselected. A choice goes through
     * changeSpeed and closes the second-level menu.
     */
    override fun getTvSpeedMenu(playbackType: PlaybackType): View? {
        val menu = YsPlaybackSpeedMenuTv(
            activity, playbackStaticInfo.playbackSpeed, SPEEDS, true
        )
        menu.setOnHistorySpeedItemClickListener(object : YsPlaybackSpeedMenuTv.OnHistorySpeedItemClickListener {
            override fun onSpeedItemClickListener(mScale: PlaybackSpeedEnum) {
                changeSpeed(mScale)
                landHolder.hideTvSecondMenu()
            }
        })
        return menu.rootView
    }

    /**
     * Lists every quality constant with the current one selected. A choice goes through
     * changeQuality, which may restart playback.
     */
    override fun getTvQualityMenu(playbackType: PlaybackType): View? {
        val menu = YsPlaybackQualityMenuTv(activity, qualityEnum, PlaybackQualityEnum.values(), true)
        menu.setQualityDialogListener(object : YsPlaybackQualityMenuTv.OnQualityDialogListener {
            override fun onItemClick(quality: PlaybackQualityEnum) {
                changeQuality(quality)
                landHolder.hideTvSecondMenu()
            }
        })
        return menu.rootView
    }

    /**
     * Returns null when no playback listener is set.
     */
    override fun getTvCalendarMenu(playbackType: PlaybackType): View? {
        return playbackListener?.getCalendarView(playbackType)
    }

    // endregion

    // region 鱼眼

    override fun showQualitySelectView() {
        landHolder.showSecondMenu(getTvQualityMenu(playbackStaticInfo.playbackType))
    }

    override fun showFecSelectView() {
        vhCallback?.showFecSelectView()
    }

    override fun setFecViewShow(show: Boolean) {
        vhCallback?.setFecViewShow(show)
    }

    /**
     * Stores the modes on the device info first, then sets the place and correction modes on the
     * controller before startFecPlay, so the restart uses both.
     */
    override fun changeFecMode(placeMode: Int, correctMode: Int) {
        playDataInfo.updateFecMode(placeMode, correctMode)
        playbackController.setFecPlaceMode(placeMode)
        playbackController.setFecCorrectMode(correctMode)
        playbackController.startFecPlay()
        vhCallback?.setFecMode(correctMode)
    }

    // endregion

    // region YsPlaybackViewContract.view

    override fun displayCollectVideoSuccess() {
    }

    override fun displayCollectVideoFailed(e: VideoGoNetSDKException) {
    }

    override fun showAntInfo() {
        mAntTipsLayout.visibility = View.VISIBLE
    }

    override fun showSaveAlbumSuccess() {
    }

    override fun showSaveAlbumFailed() {
    }

    override fun getSpaceInfoSuccess(cloudSpaceInfo: CloudSpaceInfo) {
    }

    /**
     * Dismisses any earlier dialog first, so at most one is shown. It cannot be cancelled by the
     * user.
     */
    override fun showWaitingDialog(text: String) {
        dismissWaitingDialog()
        waitDialog = WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        waitDialog?.setCancelable(false)
        waitDialog?.setWaitText(text)
        waitDialog?.show()
    }

    /**
     * Skips dismiss while the activity is finishing, but always clears the reference.
     */
    override fun dismissWaitingDialog() {
        if (waitDialog != null && !activity.isFinishing) {
            waitDialog?.dismiss()
        }
        waitDialog = null
    }

    override fun onDevBackup(code: Int) {
    }

    override fun onDevBackupPause(code: Int) {
    }

    override fun onDevBackupActive(code: Int) {
    }

    // endregion

    // region 限时播放

    override fun onContinue() {
        // Continuing hides the overlay and resumes; onLimit below shows it and pauses.
        playback_view_limit_layout.visibility = View.GONE
        presenter.resumePlayback()
    }

    override fun onStop() {
        onStopPlayback()
    }

    override fun onLimit() {
        playback_view_limit_layout.visibility = View.VISIBLE
        presenter.pausePlayback()
    }

    override fun onRelease() {
        playback_view_limit_layout.visibility = View.GONE
    }

    override fun onLearnMore() {
    }

    /**
     * Reports the controller's numeric playback type, distinct from the PlaybackType returned by
     * onPlayType.
     */
    override fun onPlayMode(): Int = playbackController.getPlaybackType()

    override fun onPlayType(): PlaybackType = playbackStaticInfo.playbackType

    // endregion

    // region 页面

    override fun onConfigurationChanged(newConfig: Configuration) {
        playbackHolder.onConfigurationChanged(newConfig.orientation)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun onDrapDown() {
    }

    fun onDrapUp() {
    }

    fun setVideoPadding(left: Int, right: Int) {
        mainLayout.setPadding(left, 0, right, 0)
    }

    /**
     * Ignores a non-positive size or a ratio array with fewer than two positive entries. For
     * example, 1920×1080 with [16, 9] is applied, while [0, 9] is skipped.
     */
    fun updateVideoLayout(width: Int, height: Int, radio: IntArray) {
        if (width > 0 && height > 0 && radio.size >= 2 && radio[0] > 0 && radio[1] > 0) {
            playbackHolder.updateLayout(width, height, radio)
        }
    }

    fun videoViewOutScreen(out: Boolean) {
    }

    // endregion

    companion object {
        /**
         * The OSD time is sampled once per second.
         */
        private const val OSD_INTERVAL = 1000L

        /**
         * 电视版倍速菜单的倍速
         */
        private val SPEEDS = arrayOf(
            PlaybackSpeedEnum.PLAY_RATE_0,
            PlaybackSpeedEnum.PLAY_RATE_4,
            PlaybackSpeedEnum.PLAY_RATE_8,
            PlaybackSpeedEnum.PLAY_RATE_16,
            PlaybackSpeedEnum.PLAY_RATE_32
        )
    }
}
