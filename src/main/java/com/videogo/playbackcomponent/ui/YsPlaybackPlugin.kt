/*
 * Drives the playback (recorded video) mode of a player activity for one device channel. It builds
 * the play, control, bus and cloud-ad view holders, passes lifecycle, configuration and event-bus
 * callbacks on to them, and turns TV remote key presses into timeline seeks. createPlayView must
 * run before createBusView and createControlView, because both hand the play view holder to the
 * new holder as a listener. During a key press the working seek time is kept in osdTime:
 * handleKeyDown moves it and seeks, then onKeyUp clamps it to the loaded records and scrolls the
 * timeline there. Device state and record lists live in playDataInfo, recordData and the
 * companion's shared static info objects.
 */
package com.videogo.playbackcomponent.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.google.gson.Gson
import com.videogo.back.R
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.baseplay.listener.OnKeyListener
import com.videogo.baseplay.message.OnMoveCheckCallback
import com.videogo.baseplay.plugin.PlayVideoPlugin
import com.videogo.eventbus.NetworkChangeEvent
import com.videogo.eventbus.deviceInfo.DeviceStorageFormatEvent
import com.videogo.eventbus.jsbridge.FaceServiceInfoEvent
import com.videogo.eventbus.mixedevent.AlarmValueAddedInfoEvent
import com.videogo.eventbus.mixedevent.DeviceCloudInfoChangedEvent
import com.videogo.eventbus.mixedevent.HideCloudDiskTryStatusModalEvent
import com.videogo.eventbus.mixedevent.HideCloudDiskTryUseModalEvent
import com.videogo.eventbus.playevent.SavePasswordEvent
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloudspace.CloudSpaceInfo
import com.videogo.playbackcomponent.data.PlaybackCalendarStaticInfo
import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.playbackcomponent.data.PlaybackStaticInfo
import com.videogo.playbackcomponent.data.PlaybackStatus
import com.videogo.playbackcomponent.http.model.ActivityLinkInfo
import com.videogo.playbackcomponent.ui.bus.YsPlaybackBusHolder
import com.videogo.playbackcomponent.ui.bus.YsPlaybackCallback
import com.videogo.playbackcomponent.ui.cloudAd.YsPlaybackCloudAdHolder
import com.videogo.playbackcomponent.ui.device.DeviceBackupLoader
import com.videogo.playbackcomponent.ui.holder.YsPlaybackControlHolder
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewHolder
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHCallback
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerdata.device.PlayDataInfo
import com.videogo.playerdata.device.PlayDeviceManger
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.stat.HikStat
import com.videogo.util.GlobalVariable
import com.videogo.util.LogUtil
import com.videogo.widget.WaitDialog

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.HashMap

import kotlin.concurrent.thread

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Constructor flags are copied into mutable fields in init. deviceSerial and channelNo are used
 * only to look up playDataInfo through PlayDeviceManger.
 */
class YsPlaybackPlugin(
    activity: BasePlayerActivity,
    deviceSerial: String,
    channelNo: Int,
    playTime: Long,
    singlePlayback: Boolean,
    cloudEnable: Boolean,
    localEnable: Boolean,
    localFirst: Boolean,
    quickPlayback: Boolean,
    autoPlayback: Boolean,
) : PlayVideoPlugin(activity), YsPlaybackContract.View, YsPlaybackViewVHCallback, YsPlaybackCallback,
    OnMoveCheckCallback, OnKeyListener {

    private var logTag: String = "Playback_Plugin"
    /**
     * Created in init and used there to run activityCheck for non-shared devices; the answer comes
     * back through activityCheckEnable.
     */
    private lateinit var presenter: YsPlaybackPresenter
    /**
     * Start time in milliseconds. A value above zero also seeds playCalendar, which is the date
     * given to the first video list load in onCreate and to every load in updateInfo.
     */
    private var playTime: Long = 0L

    /**
     * 是否单独回看
     */
    private val singlePlayback: Boolean

    /**
     * 播放信息
     */
    private var playDataInfo: IPlayDataInfo
    /**
     * Play data for the super device when updateSuperPlayData finds an online, usable one,
     * otherwise null. It is handed to the view and bus holders when they are created and again in
     * updateInfo.
     */
    private var superPlayDataInfo: IPlayDataInfo? = null

    /**
     * 录像文件UI数据
     */
    private var recordData: YsPlaybackRecordData = YsPlaybackRecordData()

    /**
     * UI ViewHolder
     */
    private lateinit var mPlaybackViewHolder: YsPlaybackViewHolder
    /**
     * Like mPlaybackViewHolder, these holders are lateinit and are set only by createControlView,
     * createBusView and createCloudAdView. Any forwarding call made before that throws
     * UninitializedPropertyAccessException. mPlaybackBusHolder is declared as the base type, but
     * many methods cast it to YsPlaybackBusHolder, so only that subclass works here.
     */
    private lateinit var mPlaybackControlHolder: YsPlaybackControlHolder
    private lateinit var mPlaybackBusHolder: YsBusHolderBase
    private lateinit var mPlaybackCloudAdHolder: YsPlaybackCloudAdHolder

    private var cloudEnable = false
    private var localEnable = false
    private var localFirst = false
    private var quickPlay = false
    private var autoPlayback = false
    /**
     * Remembered from onShowCloudSpaceTry so that onHideCloudTryUseEvent can start a device backup
     * once the cloud trial is activated.
     */
    private var needBackup = false

    /**
     * At most one loader is kept. Creating a new one first closes the previous loader's load view.
     */
    private var backupLoader: DeviceBackupLoader? = null

    /**
     * 日历初始时间
     */
    private var playCalendar: Calendar? = null

    /**
     * 等待窗口
     */
    private var waitDialog: WaitDialog? = null

    /**
     * Optional host callbacks. Every use goes through a safe call, so calls are dropped while it
     * is unset and the boolean queries return false.
     */
    private var listener: PlaybackInterface? = null

    /**
     * Elapsed-realtime of the last key down that reached the end of handleKeyDown or a quick-seek
     * path. A gap under 60 ms marks a held key (auto-repeat), and a gap under 500 ms marks a
     * double left press.
     */
    private var lastKeyTime: Long = 0L
    /**
     * Elapsed-realtime when the current press began. The held time, in whole seconds, sets the
     * long-press seek step.
     */
    private var keyDownTime: Long = 0L
    /**
     * True from the first key down until key up, so osdTime and keyDownTime are captured only once
     * per press.
     */
    private var keyHeld = false
    /**
     * Set when a repeat arrives within 60 ms. onKeyUp reads it to pick the statistics event, then
     * clears it.
     */
    private var quickSeeking = false
    /** 标记本次按键是否用于菜单导航 */
    private var menuNavigating = false

    /**
     * Set to 1.0 in init and replaced later by onTimelineScaleChanged or setTimelineScale.
     */
    private var timelineScale: Double = 0.0

    /**
     * 临时osd时间
     */
    private var osdTime: Long = 0L

    /**
     * Order matters here: playDataInfo must be resolved before updateSuperPlayData and the
     * presenter use it. The companion's playbackStaticInfo is replaced for every new plugin, so
     * all readers of the shared object see the newest instance's data.
     */
    init {
        this.singlePlayback = singlePlayback
        this.playTime = playTime
        this.cloudEnable = cloudEnable
        this.localEnable = localEnable
        this.localFirst = localFirst
        this.quickPlay = quickPlayback
        this.autoPlayback = autoPlayback

        // The !! throws NullPointerException if the manager has no data for this serial and
        // channel.
        this.playDataInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(deviceSerial, channelNo)!!
        if (this.playTime > 0) {
            this.playCalendar = Calendar.getInstance()
            this.playCalendar!!.timeInMillis = this.playTime
        }
        // Fetches the ticket on a background thread so the constructor does not block; nothing
        // here waits for the result.
        thread {
            this.playDataInfo.getTicket()
        }
        updateSuperPlayData()
        presenter = YsPlaybackPresenter(this, playDataInfo)
        PluginHandler(this)
        playbackStaticInfo = PlaybackStaticInfo(playDataInfo)
        playbackStaticInfo.playDataInfo = playDataInfo
        playbackCalendarStaticInfo = PlaybackCalendarStaticInfo()

        //非共享设备才进行活动检查
        if (!playDataInfo.isShare) {
            presenter.activityCheck()
        }
        timelineScale = 1.0
        // osdTime starts from the shared static info. handleKeyDown copies that value again at the
        // start of each new press.
        osdTime = playbackStaticInfo.osdTime
    }

    /** 单次最大时间跳度：30分钟（毫秒）— 长按时用 */
    private val seekMaxStep = 30 * 60 * 1000L
    /** 每秒钟对应的时间跳度：3分钟（毫秒）— 长按时用 */
    private val seekPerSecond = 30L * 60L / 10 * 1000
    /** 无回放权限时显示的错误视图 */
    private fun showNoPermissionView(type: PlaybackType) {
        // Inflates a fresh error layout on each call. Its live button returns to live play, and
        // focus is requested on it so the remote can reach it at once. The cast requires the bus
        // holder to be a YsPlaybackBusHolder.
        val tvErrorView = LayoutInflater.from(activity)
            .inflate(R.layout.playback_videolist_noplayback_permission_layout, null)
        val tvLive = tvErrorView.findViewById<TextView>(R.id.tv_live)
        tvLive.setOnClickListener {
            showLivePlayPlugin()
            HikStat.onEvent(13751)
        }
        (mPlaybackBusHolder as YsPlaybackBusHolder).showTvErrorView(tvErrorView, type)
        tvLive.requestFocus()
    }

    fun activeBackUp() {
        mPlaybackViewHolder.activeBackUp()
    }

    /**
     * supportBackup becomes true whenever the check answers, whether or not the backup is
     * activated. The activatedLinkto stored here is what onShowCloudSpaceTry later dereferences
     * with !!.
     */
    override fun activityCheckEnable(activated: Boolean, linkto: ActivityLinkInfo?) {
        playbackStaticInfo.supportBackup = true
        playbackStaticInfo.activatedBackup = activated
        playbackStaticInfo.activatedLinkto = linkto
        mPlaybackBusHolder.showCloudSpaceEntry()
    }

    /**
     * Resolves the super device for this channel. If the entry is found but offline, the result is
     * null. If both devices are shared and the super device has channels but no camera info, the
     * result is also null. Otherwise a new PlayDataInfo pairs the super device's deviceInfo with
     * this channel's cameraInfo.
     */
    private fun updateSuperPlayData() {
        val superSerial = playDataInfo.playSuperDeviceSerial()
        val superChannel = playDataInfo.playSuperChannelNo()
        // Does nothing unless both the super serial and the super channel are non-null.
        if (superSerial != null && superChannel != null) {
            superPlayDataInfo =
                PlayDeviceManger.INSTANCE.getPlayDataInfo(superSerial, superChannel)
            superPlayDataInfo?.let {
                if (!it.isOnline) {
                    superPlayDataInfo = null
                    // Leaves only the let block, which skips the share check below.
                    return@let
                }
                if (playDataInfo.isShare && it.isShare && it.deviceChannelNumber > 0 && it.cameraInfo == null) {
                    superPlayDataInfo = null
                } else {
                    superPlayDataInfo =
                        PlayDataInfo(superPlayDataInfo!!.deviceInfo, playDataInfo.cameraInfo)
                }
            }
        }
    }

    /**
     * Casts to YsPlaybackBusHolder, as the no-permission view is only shown by that subclass.
     */
    private fun requestNoPermissionFocus() {
        (mPlaybackBusHolder as YsPlaybackBusHolder).requestTvNoPlaybackPermissionFocus()
    }

    /**
     * 方向参数 0为上移 其它为下移
     */
    override fun checkInterceptMoveEvent(direction: Int): Boolean {
        LogUtil.debugLog("move event", "direction $direction")
        // Zero scrolls up with animation and any other value scrolls down; the method returns
        // false in both cases.
        if (direction == 0) {
            onScrollUp(true)
        } else {
            onScrollDown(true)
        }
        return false
    }

    override fun closeFecSelectView() {
        mPlaybackBusHolder.closeFecSelectView()
    }

    /**
     * Reads mPlaybackViewHolder, so createPlayView must already have run. For single playback the
     * holder hides its live-play button.
     */
    override fun createBusView(
        inflater: LayoutInflater, parent: ViewGroup, fromPage: String,
    ): View? {
        mPlaybackBusHolder = YsPlaybackBusHolder(
            fromPage,
            activity,
            playDataInfo,
            superPlayDataInfo,
            recordData,
            cloudEnable,
            localEnable,
            localFirst,
            autoPlayback,
            inflater,
            parent,
        )
        mPlaybackBusHolder.setPlaybackListener(this)
        mPlaybackBusHolder.setPlaybackVHListener(mPlaybackViewHolder)
        if (singlePlayback) {
            mPlaybackBusHolder.updateLivePlayBtnNeeded(false)
        }
        return mPlaybackBusHolder.mRootView
    }

    override fun createCloudAdView(inflater: LayoutInflater, parent: ViewGroup): View {
        mPlaybackCloudAdHolder = YsPlaybackCloudAdHolder(activity, playDataInfo, inflater, parent)
        return mPlaybackCloudAdHolder.mRootView
    }

    /**
     * Also registers the play view holder as a listener, so createPlayView must come first.
     */
    override fun createControlView(inflater: LayoutInflater, parent: ViewGroup): View? {
        mPlaybackControlHolder = YsPlaybackControlHolder(playDataInfo, inflater, parent)
        mPlaybackControlHolder.setPlaybackVHListener(mPlaybackViewHolder)
        mPlaybackControlHolder.setPlaybackListener(this)
        return mPlaybackControlHolder.mRootView
    }


    override fun createLandscapeView(inflater: LayoutInflater, parent: ViewGroup): View? {
        return null
    }

    /**
     * Must run first among the holder factories, because the bus and control holders register this
     * view holder as their listener. It receives the shared playbackStaticInfo and recordData
     * objects, so changes made through any holder are seen by all of them.
     */
    override fun createPlayView(inflater: LayoutInflater, parent: ViewGroup): View? {
        mPlaybackViewHolder = YsPlaybackViewHolder(
            activity,
            playbackStaticInfo,
            superPlayDataInfo,
            recordData,
            quickPlay,
            inflater,
            parent
        )

        mPlaybackViewHolder.setPlaybackViewVHCallback(this)
        mPlaybackViewHolder.setPlaybackListener(this)
        if (singlePlayback) {
            mPlaybackViewHolder.updateLivePlayBtnNeeded(false)
        }
        return mPlaybackViewHolder.mRootView
    }

    private fun updateBusLayoutHeight() {
        // Posted so the height is read after the bus view has been laid out. The measured main
        // layout height plus the activity's up-scroll distance becomes the bus height; for
        // example, 600 plus 200 gives 800.
        mPlaybackBusHolder.mRootView.post {
            //重新计算busView高度
            val display = DisplayMetrics()
            val windowManager: WindowManager = activity.getWindowManager()
            windowManager.defaultDisplay.getMetrics(display)
            var busLayoutHeight: Int = mPlaybackBusHolder.getMainLayoutRealHeight()
            LogUtil.debugLog(logTag, "busLayoutHeight $busLayoutHeight")
            busLayoutHeight += activity.onGetViewUpDistance()
            LogUtil.debugLog(logTag, "post busLayoutHeight $busLayoutHeight")
            mPlaybackBusHolder.setBusLayoutHeight(busLayoutHeight)
        }
    }

    /**
     * Skips dismiss while the activity is finishing, but clears the reference either way, so the
     * next showWaitingDialog starts fresh.
     */
    override fun dismissWaitingDialog() {
        if (waitDialog != null) {
            if (!activity.isFinishing) waitDialog?.dismiss()
        }
        waitDialog = null
    }

    override fun getBusView(): View? {
        return mPlaybackBusHolder.mRootView
    }

    override fun getCalendarView(playbackType: PlaybackType): View? {
        return (mPlaybackBusHolder as YsPlaybackBusHolder).getCalendarView(playbackType)
    }

    override fun getCloudAdView(): View? {
        return mPlaybackCloudAdHolder.mRootView
    }

    fun getCloudDay(playbackType: PlaybackType): Calendar {
        return mPlaybackBusHolder.getCloudDay(playbackType)
    }

    override fun getControlView(): View? {
        return mPlaybackControlHolder.mRootView
    }

    /**
     * Only cloud playback reads the cloud filter flag. History and every other type, including
     * NONE_PLAYBACK, read the local flag.
     */
    fun getFilterStatus(playbackType: PlaybackType): Boolean {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                return playbackStaticInfo.isCloudFilter
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                return playbackStaticInfo.isLocalFilter
            }
            else -> {
                return playbackStaticInfo.isLocalFilter
            }
        }
    }

    override fun getLandscapeView(): View? {
        return super.getLandscapeView()
    }

    override fun getOtherView(): View? {
        return null
    }

    fun getPlayDataInfo(): IPlayDataInfo {
        return playDataInfo
    }

    fun getPlayRecordInfo(): YsPlaybackRecordData {
        return recordData
    }

    override fun getPlayView(): View? {
        return mPlaybackViewHolder.mRootView
    }

    override fun getSpaceInfoSuccess(cloudSpaceInfo: CloudSpaceInfo) {
    }

    fun getTimelineScale(): Double {
        return timelineScale
    }

    override fun hasFullScreen(fullScreen: Boolean) {
        playbackStaticInfo.hasFullScreen = fullScreen
    }

    override fun intoTvCloud() {
        (mPlaybackBusHolder as YsPlaybackBusHolder).switchToCloudLayout(false)
    }

    override fun intoTvLocal() {
        (mPlaybackBusHolder as YsPlaybackBusHolder).switchToLocalLayout(false)
    }

    override fun isPlaybackOn(): Boolean {
        return pluginOn
    }

    override fun isTimeAxisDialogShow(): Boolean {
        return listener?.isTimeAxisDialogShow() ?: false
    }

    fun loadVideoList(calendar: Calendar?, dayPlay: Boolean) {
        mPlaybackBusHolder.loadVideoList(calendar, dayPlay)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mPlaybackViewHolder.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns false when the bus holder reports false. Otherwise, while playback is on, it
     * switches back to live play and also returns false. Only a press the bus holder accepts while
     * the plugin is off returns true.
     */
    override fun onBackPressed(): Boolean {
        if (!mPlaybackBusHolder.onBackPressed()) {
            return false
        }
        if (pluginOn) {
            HikStat.onEvent(13723)
            showLivePlayPlugin()
            return false
        }
        return true
    }

    /**
     * Dragging is allowed only when the activity reports a positive up-scroll distance; zero or a
     * negative value blocks it.
     */
    override fun onCanDrag(): Boolean {
        val height = activity.onGetViewUpDistance()
        return height > 0
    }

    override fun onCaptureSuccess(filePath: String?) {

    }

    /**
     * Every holder is told first. The bus height is recomputed only in portrait, and the base
     * class runs last.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        LogUtil.d(logTag, "onConfigurationChanged:" + newConfig.orientation)
        mPlaybackBusHolder.onConfigurationChanged(newConfig)
        mPlaybackControlHolder.onConfigurationChanged(newConfig)
        mPlaybackViewHolder.onConfigurationChanged(newConfig)
        //竖屏,需要重新计算busView
        val orientation = newConfig.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateBusLayoutHeight()
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Requires all holders to exist. With playback permission it loads the list for playCalendar
     * (null when playTime was not positive), passing quickPlay as the day-play flag. Without
     * permission it shows the no-permission view on the cloud tab. The EventBus registration made
     * here is undone in release.
     */
    override fun onCreate() {
        super.onCreate()
        mPlaybackViewHolder.initView()
        if (playDataInfo.hasPlaybackPermission()) {
            loadVideoList(playCalendar, quickPlay)
        } else {
            showNoPermissionView(PlaybackType.CLOUD_PLAYBACK)
        }
        if (!activity.isLandscape) {
            updateBusLayoutHeight()
        }
        EventBus.getDefault().register(this)
    }

    /**
     * Clears the shared static info, tears down the holders and unregisters from EventBus, then
     * detaches the listeners.
     */
    override fun onDestroy() {
        super.onDestroy()
        playbackStaticInfo.clear()
        release()
        releaseListener()
    }

    override fun onDrapDown() {
        mPlaybackViewHolder.onDrapDown()
    }

    override fun onDrapUp() {
        mPlaybackViewHolder.onDrapUp()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(deviceCloudInfoChangedEvent: DeviceCloudInfoChangedEvent) {
        LogUtil.debugLog(
            logTag,
            "onEventMainThread DeviceCloudInfoChangedEvent. " + "deviceSerial " + deviceCloudInfoChangedEvent.deviceSerial + ", channel " + deviceCloudInfoChangedEvent.channelNo + ", status " + deviceCloudInfoChangedEvent.status + ", validDay " + deviceCloudInfoChangedEvent.validDay
        )
        // Only an event for this exact serial and channel refreshes the device data and the cloud
        // status.
        if (playDataInfo.playDeviceSerial == deviceCloudInfoChangedEvent.deviceSerial
            && playDataInfo.playChannelNo == deviceCloudInfoChangedEvent.channelNo
        ) {
            playDataInfo.updateData()
            mPlaybackBusHolder.updateCloudStatus(
                deviceCloudInfoChangedEvent.status,
                deviceCloudInfoChangedEvent.validDay
            )
        }
    }

    fun onGetDetailInfo(cloudFile: CloudFile) {
        mPlaybackBusHolder.onGetDetailInfo(cloudFile)
    }

    override fun onHasCloudVideo() {
        mPlaybackCloudAdHolder.showExpireByHasCloud()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideCloudSpaceStatusEvent(event: HideCloudDiskTryStatusModalEvent) {
        LogUtil.debugLog(logTag, "EventBus onHideCloudSpaceStatusEvent")
        mPlaybackViewHolder.dismissDevBackupNotification()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideCloudTryUseEvent(event: HideCloudDiskTryUseModalEvent) {
        LogUtil.debugLog(logTag, "EventBus onHideCloudTryUseEvent. ${event.activated}")
        // Closes any backup load view. On activation the backup is marked active, and if the trial
        // was opened with needBackup set, device backup starts at once.
        backupLoader?.closeLoadView()
        if (event.activated) {
            playbackStaticInfo.activatedBackup = true
            if (needBackup) {
                mPlaybackViewHolder.devBackup()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return handleKeyDown(keyCode, event)
    }

    /**
     * Ends a press. keyHeld is cleared for every key, so the next key down captures fresh state.
     * For left and right, the early returns handle menus, finished states and preview, each
     * dropping the pending seek. Otherwise osdTime is clamped to the loaded records, the timeline
     * scrolls there, the value is written back to the shared static info and osdTime is reset to
     * 0.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        keyHeld = false
        if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            // Key ups that belong to menu navigation must not seek. This includes the key up after
            // a key down that only revealed the timeline.
            if (mPlaybackViewHolder.isSecondMenuVisible() || mPlaybackViewHolder.isFirstMenuVisible() || menuNavigating) {
                menuNavigating = false
                mPlaybackViewHolder.resetUserSeeking()
                osdTime = 0
                quickSeeking = false
                return false
            }
            // A right key up after PlaybackFinish drops the working time without scrolling.
            if (playbackStaticInfo.playbackStatus == PlaybackStatus.PlaybackFinish && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                mPlaybackViewHolder.resetUserSeeking()
                osdTime = 0
                quickSeeking = false
                return false
            }
            // fromPreview is used up by the first left or right key up, which then does nothing
            // else.
            if (playbackStaticInfo.fromPreview) {
                playbackStaticInfo.fromPreview = false
                quickSeeking = false
                return false
            }
            // With PlaybackFinishCustom and right, osdTime is not reset here. The next key down
            // copies it from the shared static info anyway.
            if (playbackStaticInfo.playbackStatus == PlaybackStatus.PlaybackFinishCustom && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                quickSeeking = false
                return false
            }
            if ((playbackStaticInfo.playbackStatus == PlaybackStatus.PlaybackFinishCustom || playbackStaticInfo.playbackStatus == PlaybackStatus.PlaybackFinish) && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                HikStat.onEvent(13759)
            }
            // Clamp example: with cloud files spanning 1000 to 5000, a working time of 500 scrolls
            // to 1000 and 7000 scrolls to 5000. Values in between are kept, even when they fall in
            // a gap between files. Nothing scrolls when the list is empty.
            if (playbackStaticInfo.playbackType == PlaybackType.CLOUD_PLAYBACK) {
                if (recordData.cloudFiles.isNotEmpty()) {
                    if (osdTime < recordData.cloudFiles.first().startTime) {
                        osdTime = recordData.cloudFiles.first().startTime
                    } else if (osdTime >= recordData.cloudFiles.last().stopTime) {
                        osdTime = recordData.cloudFiles.last().stopTime
                    }
                    mPlaybackViewHolder.hideTvErrorView(PlaybackType.CLOUD_PLAYBACK)
                    mPlaybackBusHolder.onScrollToTime(osdTime, PlaybackType.CLOUD_PLAYBACK)
                }
            } else {
                if (recordData.localFiles.isNotEmpty()) {
                    if (osdTime < recordData.localFiles.first().startTime) {
                        osdTime = recordData.localFiles.first().startTime
                    } else if (osdTime >= recordData.localFiles.last().stopTime) {
                        osdTime = recordData.localFiles.last().stopTime
                    }
                    mPlaybackViewHolder.hideTvErrorView(PlaybackType.HISTORY_PLAYBACK)
                    mPlaybackBusHolder.onScrollToTime(osdTime, PlaybackType.HISTORY_PLAYBACK)
                }
            }
            // Written back even when the list is empty and no clamping ran, so the next press
            // starts from this value.
            playbackStaticInfo.osdTime = osdTime

            mPlaybackViewHolder.resetUserSeeking()
            osdTime = 0
            // Left and right each report different statistics event ids for a held press and a
            // single press.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (quickSeeking) {
                    HikStat.onEvent(13729) // 长按左方向键

                    quickSeeking = false
                    return false
                }
                HikStat.onEvent(13728) // 左方向键

                quickSeeking = false
                return false
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (quickSeeking) {
                    HikStat.onEvent(13727)
                } else {
                    HikStat.onEvent(13726) // 右方向键
                }
            }
        } else {
            // Any other key only resets the seeking state.
            mPlaybackViewHolder.resetUserSeeking()
            osdTime = 0
        }
        quickSeeking = false
        return false
    }

    /**
     * Reports this device to the listener, then raises the timeline guide with NONE_PLAYBACK.
     */
    override fun onLoadRecord() {
        listener?.onLoadRecord(playDataInfo.playDeviceSerial, playDataInfo.playChannelNo)

        onTimelineGuide(PlaybackType.NONE_PLAYBACK)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangedEvent(event: NetworkChangeEvent) {
        LogUtil.debugLog(logTag, "EventBus NetworkChangeEvent $event")
        // Shows the network tip on every network change event, whatever the new state.
        mPlaybackViewHolder.showNetTips()
    }

    /**
     * A null time only updates the view holder; a non-null time also scrolls the timeline to it.
     */
    fun onNoRecord(time: Long?, playbackType: PlaybackType) {
        mPlaybackViewHolder.onNoRecord(time, playbackType)
        if (time != null) {
            mPlaybackBusHolder.scrollToTime(time, playbackType)
        }
    }

    override fun onPasswordError() {
        mPlaybackControlHolder.onPasswordError()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPasswordSaved(event: SavePasswordEvent) {
        LogUtil.debugLog(
            logTag,
            "EventBus onPasswordSaved " + event.deviceSerial + ", " + event.channelNo
        )
        // Only a saved password for this serial and channel notifies the view holder.
        if (playDataInfo.playDeviceSerial == event.deviceSerial && playDataInfo.playChannelNo == event.channelNo) {
            mPlaybackViewHolder.onPasswordSaved()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onPlayFast() {
        mPlaybackControlHolder.onPlayFast()
    }

    override fun onPlaybackFinish() {
        mPlaybackControlHolder.onPlaybackFinish()
    }

    override fun onPlaybackPause() {
        mPlaybackControlHolder.onPlaybackPause()
    }

    override fun onPlaybackStart() {
        mPlaybackControlHolder.onPlaybackStart()
    }

    override fun onPlaybackStop() {
        mPlaybackControlHolder.onPlaybackStop()
    }

    override fun onPlaybackSuccess() {
        // Raises the guide for CLOUD_PLAYBACK whatever type actually played.
        onTimelineGuide(PlaybackType.CLOUD_PLAYBACK)
    }

    override fun onRecordStop() {
        mPlaybackControlHolder.onRecordStop()
    }

    override fun onRestart() {
        super.onRestart()
        mPlaybackViewHolder.onRestart()
    }

    override fun onResume() {
        super.onResume()
        mPlaybackBusHolder.showSdCardIncompatible()
        // The type check guards the cast, unlike the other casts in this class.
        if (mPlaybackBusHolder is YsPlaybackBusHolder) {
            (mPlaybackBusHolder as YsPlaybackBusHolder).showPasswordErrorView()
        }
    }

    /**
     * Scrolling up and down is passed to the activity.
     */
    override fun onScrollDown(withAnimation: Boolean) {
        activity.onScrollDown(withAnimation)
    }

    override fun onScrollEvent(direction: Int): Boolean {
        return listener?.onScrollEvent(direction) ?: false
    }

    override fun onScrollUp(withAnimation: Boolean) {
        activity.onScrollUp(withAnimation)
    }

    /**
     * Pauses playback and loads a new backup view. activatedLinkto is dereferenced with !!, so
     * activityCheckEnable must have stored a non-null link first; otherwise NullPointerException
     * is thrown. The link's param object is serialized with Gson when present.
     */
    override fun onShowCloudSpaceTry(needBackup: Boolean) {
        backupLoader?.closeLoadView()
        mPlaybackViewHolder.pause()
        this.needBackup = needBackup
        backupLoader = DeviceBackupLoader(activity, playDataInfo)
        backupLoader!!.loadBackupView(
            if (playbackStaticInfo.activatedLinkto!!.param != null) {
                Gson().toJson(
                    playbackStaticInfo.activatedLinkto!!.param
                )
            } else {
                ""
            },
            playbackStaticInfo.activatedLinkto!!.type,
            playbackStaticInfo.activatedLinkto!!.biz,
            playbackStaticInfo.activatedLinkto!!.entry,
            playbackStaticInfo.activatedLinkto!!.cf,
            playbackStaticInfo.activatedLinkto!!.fromKey,
            playbackStaticInfo.activatedLinkto!!.dclogKey
        )
    }

    /**
     * Resumes from the shared calendar info. A positive playTime with quickPlay starts quick
     * playback once and clears the flag; without quickPlay the speed is set to PLAY_RATE_0.
     * Deleted files force a reload. Otherwise, a time on the same day as the bus holder's cloud
     * calendar only scrolls or quick-plays, a time on another day reloads that day, and no time
     * lets the view holder resume. The bus holder's onStart always runs last.
     */
    override fun onStart() {
        super.onStart()
        if (playbackCalendarStaticInfo.playTime > 0) {
            if (playbackCalendarStaticInfo.quickPlay) {
                mPlaybackViewHolder.quickPlayback()
                playbackCalendarStaticInfo.quickPlay = false
            } else {
                playbackStaticInfo.playbackSpeed = PlaybackSpeedEnum.PLAY_RATE_0
            }
        }
        if (playbackCalendarStaticInfo.deletedFiles) {
            if (playbackCalendarStaticInfo.playTime > 0) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = playbackCalendarStaticInfo.playTime
                mPlaybackBusHolder.loadVideoList(calendar, playbackCalendarStaticInfo.quickPlay)
            } else {
                // Only when playback is off is the cloud tab marked for first load before
                // reloading with no date.
                if (!pluginOn) {
                    mPlaybackBusHolder.updateFirstLoad(PlaybackType.CLOUD_PLAYBACK)
                }
                mPlaybackBusHolder.loadVideoList(null, false)
            }
        } else {
            if (playbackCalendarStaticInfo.playTime > 0) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = playbackCalendarStaticInfo.playTime
                val cloudCalendar = mPlaybackBusHolder.getCloudCalendar()

                // Same day means equal YEAR and DAY_OF_YEAR, with hours ignored, so 09:00 and
                // 21:00 on one day match and no reload happens.
                if (cloudCalendar != null
                    && calendar.get(Calendar.YEAR) == cloudCalendar.get(
                        Calendar.YEAR
                    )
                    && calendar.get(Calendar.DAY_OF_YEAR) == cloudCalendar.get(
                        Calendar.DAY_OF_YEAR
                    )
                ) {
                    if (playbackCalendarStaticInfo.quickPlay) {
                        mPlaybackBusHolder.quickPlayback()
                    } else {
                        mPlaybackBusHolder.scrollToTime(
                            playbackCalendarStaticInfo.playTime, PlaybackType.CLOUD_PLAYBACK
                        )
                        mPlaybackBusHolder.onScrollToTime(
                            playbackCalendarStaticInfo.playTime, PlaybackType.CLOUD_PLAYBACK
                        )
                    }
                } else {
                    mPlaybackBusHolder.loadVideoList(calendar, playbackCalendarStaticInfo.quickPlay)
                }
            } else {
                mPlaybackViewHolder.onStart()
            }
        }
        mPlaybackBusHolder.onStart()
    }

    override fun onStartRecordSuccess() {
        mPlaybackControlHolder.onRecordSuccess()
    }

    /**
     * Stops the view holder before the bus holder.
     */
    override fun onStop() {
        super.onStop()
        mPlaybackViewHolder.stop()
        mPlaybackBusHolder.onStop()
    }

    fun onTimeAxisLandDismiss() {
        mPlaybackViewHolder.onTimeAxisLandDismiss()
    }

    override fun onTimelineGuide(playbackType: PlaybackType) {
        listener?.onTimelineGuide(playbackType)
    }

    /**
     * Stores the scale and pushes it to the bus holder's vertical timeline. setTimelineScale
     * stores the value without pushing it.
     */
    fun onTimelineScaleChanged(playbackType: PlaybackType, scale: Double) {
        timelineScale = scale
        mPlaybackBusHolder.updateVerticalTimelineData(playbackType, timelineScale)
    }

    override fun onUpdateOsdTime(osdTime: Long, playbackType: PlaybackType) {
        // Scrolls the timeline, passing true as the extra flag, then passes the time to the host's
        // axis.
        mPlaybackBusHolder.scrollToTime(osdTime, playbackType, true)
        listener?.updateAxisOsdTime(osdTime)
    }

    override fun onUpdateRadio() {
        activity.updateRadio()
    }

    override fun refreshTimeLineStartStopTime(
        cloudFiles: List<CloudFile>?,
        searchDateTime: Long,
        seekTime: Long,
    ) {
        mPlaybackViewHolder.refreshTimeLineStartStopTime(cloudFiles, searchDateTime, seekTime)
    }

    override fun refreshTvData(cloudFiles: List<CloudFile>?, searchDateTime: Long) {
        mPlaybackViewHolder.refreshTvData(cloudFiles, searchDateTime)
    }

    /**
     * Called from onDestroy. Unregistering here balances the registration in onCreate.
     */
    fun release() {
        mPlaybackViewHolder.onDestroy()
        mPlaybackBusHolder.release()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Detaches the callbacks set on the holders during view creation.
     */
    fun releaseListener() {
        mPlaybackViewHolder.setPlaybackViewVHCallback(null)

        mPlaybackControlHolder.setPlaybackVHListener(null)

        mPlaybackBusHolder.setPlaybackVHListener(null)
        mPlaybackBusHolder.setPlaybackListener(null)
    }

    fun scrollToTime(time: Long, playbackType: PlaybackType) {
        mPlaybackBusHolder.scrollToTime(time, playbackType)
        // Scrolls first, then shows the OSD view for the same type.
        mPlaybackBusHolder.showOsdView(playbackType)
    }

    override fun setFecMode(correctMode: Int) {
        mPlaybackControlHolder.setFecMode(correctMode)
    }

    override fun setFecViewShow(show: Boolean) {
        mPlaybackControlHolder.setFecViewShow(show)
    }

    fun setListener(listener: PlaybackInterface) {
        this.listener = listener
    }

    /**
     * Updates the base state first, then the holders. Turning on switches the bus holder to
     * playback; turning off moves both the view and bus holders to live play.
     */
    override fun setPluginOn(on: Boolean) {
        super.setPluginOn(on)
        if (on) {
            mPlaybackBusHolder.switchToPlayback()
        } else {
            mPlaybackViewHolder.switchToLivePlay()
            mPlaybackBusHolder.switchToLivePlay()
        }
    }

    override fun setQualityButton(qualityEnum: PlaybackQualityEnum) {
        mPlaybackControlHolder.setQualityButton(qualityEnum)
    }

    fun setTimelineScale(w: Double) {
        timelineScale = w
    }

    override fun setVideoPadding(left: Int, right: Int) {
        mPlaybackViewHolder.setVideoPadding(left, right)
    }

    override fun showCloudSpacePopup() {
        mPlaybackBusHolder.showCloudSpacePopup()
    }

    override fun showFecSelectView() {
        mPlaybackBusHolder.showFecSelectView()
    }

    override fun showFinishLayout(playbackType: PlaybackType) {
        (mPlaybackBusHolder as YsPlaybackBusHolder).showCompletedLayout(playbackType)
    }

    override fun showLandTimeAxis(playbackType: PlaybackType) {
        // Does nothing while no listener is set. The dialog is seeded with the bus holder's video
        // list time for the type.
        listener?.apply {
            showTimeAxisDialog(playbackType, mPlaybackBusHolder.getVideoListTime(playbackType))
        }
    }

    /**
     * Hides the first menu before the activity and the holders switch to live play. pluginOn is
     * not changed here.
     */
    override fun showLivePlayPlugin() {
        mPlaybackViewHolder.hideFirstMenu()
        activity.switchToLivePlay()
        mPlaybackViewHolder.switchToLivePlay()
        mPlaybackBusHolder.switchToLivePlay()
    }

    override fun showPlaybackPlugin() {
        // Guarded by pluginOn, so repeated calls switch the activity only once.
        if (!pluginOn) {
            activity.switchToPlayback(this)
            pluginOn = true
            mPlaybackBusHolder.switchToPlayback()
        }
    }

    /**
     * Builds a new non-cancelable dialog on every call and stores it in waitDialog.
     */
    override fun showWaitingDialog(msg: String?) {
        waitDialog =
            WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        waitDialog?.setCancelable(false)
        waitDialog?.setWaitText(msg)
        waitDialog?.show()
    }

    /**
     * Range variant: plays from startTime to stopTime.
     */
    fun startPlayback(
        startTime: Long,
        stopTime: Long,
        playbackType: PlaybackType,
        cloudType: Int,
        checkSum: String?,
    ) {
        mPlaybackViewHolder.onStartPlayback(
            startTime,
            stopTime,
            playbackType,
            cloudType,
            checkSum,
        )
    }


    /**
     * File-list variant: plays the given cloud files from startTime.
     */
    fun startPlayback(
        cloudFiles: List<CloudFile>,
        startTime: Long,
        playbackType: PlaybackType,
        cloudType: Int,
        checkSum: String?,
    ) {
        mPlaybackViewHolder.onStartPlayback(
            cloudFiles,
            startTime,
            playbackType,
            cloudType,
            checkSum,
        )
    }

    /**
     * Turns playback on, then picks the layout. A current cloud or history type keeps its tab; any
     * other type opens cloud when hasCloudFile is set and local otherwise. Each path also enables
     * auto play. Without permission, only the no-permission view gets focus.
     */
    fun switchToPlayback() {
        showPlaybackPlugin()
        if (playDataInfo.hasPlaybackPermission()) {
            if (playbackStaticInfo.playbackType == PlaybackType.CLOUD_PLAYBACK) {
                (mPlaybackBusHolder as YsPlaybackBusHolder).switchToCloudLayout(true)
                (mPlaybackBusHolder as YsPlaybackBusHolder).setAutoPlay(true)
            } else if (playbackStaticInfo.playbackType == PlaybackType.HISTORY_PLAYBACK) {
                (mPlaybackBusHolder as YsPlaybackBusHolder).switchToLocalLayout(true)
                (mPlaybackBusHolder as YsPlaybackBusHolder).setAutoPlay(true)
            } else {
                if (playbackStaticInfo.hasCloudFile) {
                    (mPlaybackBusHolder as YsPlaybackBusHolder).switchToCloudLayout(true)
                    (mPlaybackBusHolder as YsPlaybackBusHolder).setAutoPlay(true)
                } else {
                    (mPlaybackBusHolder as YsPlaybackBusHolder).switchToLocalLayout(true)
                    (mPlaybackBusHolder as YsPlaybackBusHolder).setAutoPlay(true)
                }
            }
        } else {
            requestNoPermissionFocus()
        }
    }

    fun updateFooterSize() {
        mPlaybackBusHolder.updateFooterSize()
    }

    /**
     * Rebinds the plugin to another channel. recordData is cleared in place, so the holders, which
     * share that instance, lose the old records before they get the new device data. The list is
     * then reloaded for the original playCalendar.
     */
    fun updateInfo(deviceSerial: String, channelNo: Int) {
        playDataInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(deviceSerial, channelNo)!!
        updateSuperPlayData()
        recordData.clear()
        mPlaybackViewHolder.updateInfo(playDataInfo, superPlayDataInfo, recordData)
        mPlaybackViewHolder.updateView()
        mPlaybackBusHolder.updateInfo(playDataInfo, superPlayDataInfo, recordData)
        mPlaybackBusHolder.loadVideoList(playCalendar, false)
    }

    override fun updateVideoLayout(width: Int, height: Int, radio: IntArray) {
        mPlaybackViewHolder.updateVideoLayout(width, height, radio)
    }

    override fun videoViewOutScreen(out: Boolean) {
        mPlaybackViewHolder.videoViewOutScreen(out)
    }

    /**
     * Handler() with no Looper binds to the Looper of the thread that creates it. The plugin is
     * held through a WeakReference, and handleMessage matches no message codes.
     */
    inner class PluginHandler(playbackPlugin: YsPlaybackPlugin) :
        Handler() {
        val plugin: WeakReference<YsPlaybackPlugin>
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            when (msg?.what) {
                else -> {}
            }
        }

        init {
            plugin = WeakReference(playbackPlugin)
        }
    }

    /**
     * Removes this device's TF_ID_ entry from the global map and stores the map back. deviceInfo
     * must be non-null here.
     */
    private fun removeSdCardIncompatible() {
        val deviceIds: HashMap<String, String> =
            GlobalVariable.PLAYBACK_SD_CARD_INCOMPATIBLE.get()
        deviceIds.remove("TF_ID_" + playDataInfo.deviceInfo!!.deviceSerial)
        GlobalVariable.PLAYBACK_SD_CARD_INCOMPATIBLE.set(deviceIds)
    }

    /**
     * Returns false unless a menu step consumed the key. For left and right the order is fixed:
     * menus first, then reveal the timeline if hidden, then a held-key quick seek, then a single
     * 10 s step. lastKeyTime is updated at the end only on paths that fall through; quick-seek
     * paths update it themselves and menu paths leave it unchanged.
     */
    private fun handleKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        LogUtil.debugLog("YsPlaybackPlugin", "handleKeyDownEvent")
        // First key down of a press: start from the shared OSD time and note when the press began.
        if (!keyHeld) {
            keyHeld = true
            osdTime = playbackStaticInfo.osdTime
            keyDownTime = SystemClock.elapsedRealtime()
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // 更新模块的菜单行为

            when {
                // Left closes the second menu unless the calendar is open, in which case the key
                // is passed on.
                mPlaybackViewHolder.isSecondMenuVisible() -> {
                    when {
                        mPlaybackViewHolder.isCalendarVisible() -> return false

                        else -> {
                            mPlaybackViewHolder.hideSecondMenu()
                            menuNavigating = true
                            return true
                        }
                    }
                }

                mPlaybackViewHolder.isFirstMenuVisible() -> {
                    menuNavigating = true
                    when {
                        // If focused item 0, left is passed on; for any other item, the first menu
                        // closes. Both cases mark menuNavigating so the key up does not seek.
                        mPlaybackViewHolder.getFocusedItem() == 0 -> return false

                        else -> {
                            mPlaybackViewHolder.hideFirstMenu()
                            return true
                        }
                    }

                }

                // The first left while the timeline is hidden only reveals it.
                !mPlaybackViewHolder.isTimelineVisible() -> {
                    mPlaybackViewHolder.showTimeline()
                    menuNavigating = true
                    return false
                }
            }


            // 快速跳转
            if (SystemClock.elapsedRealtime() - lastKeyTime < 60) {
                // An auto-repeat arriving under 60 ms after the last key counts as a held key.
                quickSeeking = true
                // 长按左方向键，递进操作
                lastKeyTime = SystemClock.elapsedRealtime()
                // Held seconds, truncated. With 180000 ms per second and a 1800000 ms cap: under 1
                // s the step is 10 s, at 1 s it is 3 min, at 4 s it is 12 min, and at 10 s or more
                // it is the 30 min cap.
                val diff = (lastKeyTime - keyDownTime) / 1000
                if (diff == 0L) {
                    osdTime -= 10000
                } else {
                    osdTime -= if (diff * seekPerSecond < seekMaxStep) {
                        diff * seekPerSecond
                    } else {
                        seekMaxStep
                    }
                }

                // A non-null record that starts after osdTime means the new time fell into a gap
                // between records.
                val cloudFile = recordData.timeAfterCloudFile(playbackStaticInfo.playbackType, osdTime)

                if (cloudFile != null) {

                    // Gap case for a held left: if the previous record ended at or before osdTime,
                    // snap to its stop time. For example, with the previous record at 1000–2000
                    // and the next starting at 5000, osdTime 3000 becomes 2000. With no previous
                    // record (index 0), osdTime stays in the gap.
                    if (osdTime < cloudFile.startTime) {
                        // 跳转到区间之间，表现为黑屏 跳到上一区间结束的位置
                        if (playbackStaticInfo.playbackType == PlaybackType.CLOUD_PLAYBACK) {
                            val index =
                                recordData.cloudFiles.indexOf(cloudFile)
                            if (index > 0) {
                                val last = recordData.cloudFiles[index - 1]
                                if (last.stopTime <= osdTime) {
                                    osdTime = last.stopTime
                                }

                            }
                        } else {
                            val index = recordData.localFiles.indexOf(cloudFile)
                            if (index > 0) {
                                val last = recordData.localFiles[index - 1]
                                if (last.stopTime <= osdTime) {
                                    osdTime = last.stopTime
                                }
                            }

                        }
                    }
                }
                //立即 seek到该位置
                mPlaybackViewHolder.quickSeek(osdTime)
                // Returns early; lastKeyTime was already refreshed at the start of this branch.
                return false
            }
            // 单击左方向键
            osdTime -= 10000
            // Single left press: always a 10 s step back before gap handling.
            val cloudFile = recordData.timeAfterCloudFile(playbackStaticInfo.playbackType, osdTime)

            if (cloudFile != null) {
                if (osdTime < cloudFile.startTime) {
                    // lastKeyTime still holds the previous press here, so this detects a second
                    // left within 500 ms. A gap then snaps to the previous record's start; for
                    // example, a previous record at 1000–2000 and osdTime 3000 go to 1000. A
                    // slower press in a gap goes to the next record's start instead.
                    if (SystemClock.elapsedRealtime() - lastKeyTime < 500) {
                        // 跳转到区间之间，表现为黑屏 跳到上一区间的开始的位置
                        if (playbackStaticInfo.playbackType == PlaybackType.CLOUD_PLAYBACK) {
                            val index = recordData.cloudFiles.indexOf(cloudFile)

                            if (index > 0) {
                                val last = recordData.cloudFiles[index - 1]
                                if (last.stopTime <= osdTime) {
                                    osdTime = last.startTime
                                }
                            }
                        } else {
                            val index = recordData.localFiles.indexOf(cloudFile)
                            if (index > 0) {
                                val last = recordData.localFiles[index - 1]
                                if (last.stopTime <= osdTime) {
                                    osdTime = last.startTime
                                }
                            }
                        }
                    } else {
                        // 跳转到区间之间，表现为黑屏 跳到区间的开始的位置
                        osdTime = cloudFile.startTime
                    }
                }
            }
            mPlaybackViewHolder.quickSeek(osdTime)
            // A real seek clears menuNavigating so the matching key up applies the seek.
            menuNavigating = false
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // 更新模块的菜单行为

            when {
                // Right is passed on while the second menu is open.
                mPlaybackViewHolder.isSecondMenuVisible() -> {
                    return false
                }

                // In the first menu, a non-zero focused item opens its child menu and consumes the
                // key; item 0 passes the key on and marks menu navigation.
                mPlaybackViewHolder.isFirstMenuVisible() -> {
                    if (mPlaybackViewHolder.getFocusedItem() != 0) mPlaybackViewHolder.showFocusedItemChildMenu(
                        mPlaybackViewHolder.getFocusedItem()
                    ) else {
                        menuNavigating = true
                        return false
                    }
                    return true
                }

                !mPlaybackViewHolder.isTimelineVisible() -> {
                    mPlaybackViewHolder.showTimeline()
                    menuNavigating = true
                    return false
                }
            }

            // Same step sizes as a held left, but a time landing in a gap snaps forward to the
            // next record's start.
            if (SystemClock.elapsedRealtime() - lastKeyTime < 60) {
                quickSeeking = true
                lastKeyTime = SystemClock.elapsedRealtime()
                val diff = (lastKeyTime - keyDownTime) / 1000
                if (diff == 0L) {
                    osdTime += 10000
                } else {
                    osdTime += if (diff * seekPerSecond < seekMaxStep) {
                        diff * seekPerSecond
                    } else {
                        seekMaxStep
                    }
                }

                val cloudFile = recordData.timeAfterCloudFile(playbackStaticInfo.playbackType, osdTime)

                if (cloudFile != null) {
                    if (osdTime < cloudFile.startTime) {
                        osdTime = cloudFile.startTime
                    }
                }
                //立即 seek到该位置
                mPlaybackViewHolder.quickSeek(osdTime)
                menuNavigating = false
                return false
            }
            // 单击右方向键
            osdTime += 10000
            // Single right: 10 s forward, snapping to the next record's start when it lands in a
            // gap; for example, osdTime 2500 with the next record at 4000 becomes 4000.
            val cloudFile = recordData.timeAfterCloudFile(playbackStaticInfo.playbackType, osdTime)

            if (cloudFile != null) {
                if (osdTime < cloudFile.startTime) {
                    // 跳转到区间之间，表现为黑屏 跳到区间的开始的位置
                    osdTime = cloudFile.startTime
                }
            }
            menuNavigating = false
            mPlaybackViewHolder.quickSeek(osdTime)
        } else if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SETTINGS) {
            // Reports the event first. Without playback permission the key is left unhandled.
            HikStat.onEvent(13730)
            if (playDataInfo.hasPlaybackPermission()) {
                mPlaybackViewHolder.showTvMenu()
            } else {
                return false
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the second menu, or calls showTvMenu when the first menu is open,
            // consuming the key; otherwise it falls through unhandled.
            if (mPlaybackViewHolder.isSecondMenuVisible()) {
                mPlaybackViewHolder.hideSecondMenu()
                return true
            }
            if (mPlaybackViewHolder.isFirstMenuVisible()) {
                mPlaybackViewHolder.showTvMenu()
                return true
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            LogUtil.debugLog(
                "YsPlaybackPlugin",
                "handleKeyDownEvent keyCode == " + " KeyEvent.KEYCODE_DPAD_CENTER"
            )
            // Center first reveals a hidden timeline; once the timeline is visible, the key goes
            // to the view holder.
            if (!mPlaybackViewHolder.isTimelineVisible()) {
                mPlaybackViewHolder.showTimeline()
                menuNavigating = true
                return false
            }
            mPlaybackViewHolder.onCenterKeyDown()
        }
        // Marks this key time for the next press's repeat and double-press checks.
        lastKeyTime = SystemClock.elapsedRealtime()
        return false
    }

    /**
     * Host callbacks. showTimeAxisDialog receives the bus holder's video list time for the given
     * type.
     */
    interface PlaybackInterface {
        fun onTimelineGuide(playbackType: PlaybackType?)
        fun onLoadRecord(deviceSerial: String, channelNo: Int)
        fun onScrollEvent(direction: Int): Boolean
        fun isTimeAxisDialogShow(): Boolean
        fun showTimeAxisDialog(playbackType: PlaybackType?, osdTime: Long?)
        fun updateAxisOsdTime(time: Long)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(alarmValueAddedInfoEvent: AlarmValueAddedInfoEvent) {
        val alarmValueAddedInfo = alarmValueAddedInfoEvent.alarmValueAddedInfo
        val deviceSerial = alarmValueAddedInfo.deviceSerial
        val channelNo = alarmValueAddedInfo.channelNo
        val status = alarmValueAddedInfo.status
        LogUtil.debugLog(
            logTag, "onEventMainThread AlarmValueAddedInfoEvent. "
                    + "deviceSerial " + deviceSerial + ", channel " + channelNo + ", status " + status
        )
        // Only the matching serial and channel refresh the cloud filter rule.
        if (playDataInfo.getPlayDeviceSerial() == alarmValueAddedInfoEvent.alarmValueAddedInfo.getDeviceSerial() && playDataInfo.playChannelNo == alarmValueAddedInfoEvent.alarmValueAddedInfo.channelNo) {
            mPlaybackBusHolder.updateCloudFilterRule()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(faceServiceInfoEvent: FaceServiceInfoEvent) {
        LogUtil.debugLog(logTag, "onEventMainThread FaceServiceInfoEvent. ")
        // Refreshes the filter rule on every face service event, with no device check.
        mPlaybackBusHolder.updateCloudFilterRule()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(deviceStorageFormatEvent: DeviceStorageFormatEvent) {
        LogUtil.debugLog(
            logTag,
            "onEventMainThread DeviceStorageFormatEvent. deviceSerial " + deviceStorageFormatEvent.deviceSerial
        )

        // Matches by serial only, so formatting storage on any channel of the device refreshes
        // storage status and removes its incompatible-card entry.
        if (playDataInfo.playDeviceSerial == deviceStorageFormatEvent.deviceSerial) {
            playDataInfo.updateData()
            mPlaybackBusHolder.updateStorageStatus()
            removeSdCardIncompatible()
        }
    }

    /**
     * Shared by all plugin instances. init overwrites both static info objects, and onDestroy
     * clears playbackStaticInfo.
     */
    companion object {
        lateinit var playbackCalendarStaticInfo: PlaybackCalendarStaticInfo

        lateinit var playbackStaticInfo: PlaybackStaticInfo

        /**
         * Computed once, when the companion is first used, by comparing the stored value with 2.
         */
        var mTimeLineGray = PlayDataVariable.PLAYBACK_BUSHOLD_GRAY.get() == 2
    }
}
