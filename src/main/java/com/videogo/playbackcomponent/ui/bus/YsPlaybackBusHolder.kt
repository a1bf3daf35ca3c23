/*
 * Drives the recordings panel under a player screen: it switches between cloud recordings and
 * on-device (history) recordings, loads the list for a chosen day and starts playback from it.
 * Construction inflates and binds the panel, then builds a presenter that does the loading and
 * reports back through the view-contract callbacks, such as hasVideoDaysSuccess, cloudLoadSuccess,
 * localLoadSuccess and the failure methods. Every tip or error screen and every playback start
 * goes to the listener set through setPlaybackVHListener, and plugin-level actions go to the
 * callback set through setPlaybackListener, so both should be set before any load begins. The
 * methods share the two selected-day calendars, the record data, the one-shot autoPlayback flag
 * and the plugin's global playback static info.
 */
package com.videogo.playbackcomponent.ui.bus

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import butterknife.BindView
import butterknife.ButterKnife

import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.ezvizlog.PageActionEvent
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.camera.CameraInfoEx
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.ezhybridnativesdk.EZReactCardBean
import com.videogo.ezhybridnativesdk.EZReactCardView
import com.videogo.http.api.v3.DeviceApi
import com.videogo.http.bean.v3.BaseRespV3
import com.videogo.http.core.RetrofitFactory
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloud.CloudLabel
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.playbackcomponent.cache.PlayBackVariable
import com.videogo.playbackcomponent.config.bean.CloudShareConfig
import com.videogo.playbackcomponent.data.PlaybackStatus
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.http.model.CloudRuleInfo
import com.videogo.playbackcomponent.http.model.ItemVideoDay
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusPresenter
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.liveplay.extention.fec.FecSelectFragment
import com.videogo.liveplay.extention.fec.FecSelectOperationListener
import com.videogo.playbackcomponent.ui.filter.FilterDialog
import com.videogo.playbackcomponent.ui.filter.FilterUtil
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewHolder
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.PlaybackType.CLOUD_PLAYBACK
import com.videogo.playbackcomponent.ui.recordData.PlaybackType.HISTORY_PLAYBACK
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playbackcomponent.util.PopupUtils
import com.videogo.playbackcomponent.util.RNUtils
import com.videogo.playbackcomponent.widget.FlipTouchListener
import com.videogo.playbackcomponent.widget.YsPlaybackBusLayout
import com.videogo.playbackcomponent.widget.calendar.CloudCalenderPopupWindow
import com.videogo.playbackcomponent.widget.calendar.LocalCalenderPopupWindow
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikStat
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.ThreadManager
import com.videogo.util.ToastUtils

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlin.concurrent.thread

import org.greenrobot.eventbus.EventBus

/**
 * Panel holder for one device's recordings. When either cloudEnable or localEnable is false, the
 * init block hides the cloud/local selector, since there is nothing to switch between. localFirst
 * decides in loadVideoList whether the local layout opens first when cloud recordings are also
 * available. autoPlayback seeds the one-shot flag that the load callbacks consume to start the
 * first recording.
 */
class YsPlaybackBusHolder(
        /**
         * 页面来源
         */
        fromPage: String,
        activity: BasePlayerActivity,
        playDataInfo: IPlayDataInfo,
        superPlayDataInfo: IPlayDataInfo?,
        playbackRecordData: YsPlaybackRecordData,
        /**
         * 是否有云视频
         */
        cloudEnable: Boolean,
        /**
         * 是否有历史视频
         */
        localEnable: Boolean,
        /**
         * 默认出历史视频
         */
        localFirst: Boolean,
        /**
         * 自动播放
         */
        autoPlayback: Boolean,
        inflater: LayoutInflater,
        parent: ViewGroup,
    ) : YsBusHolderBase(), YsPlaybackBusContract.view, View.OnClickListener {

    companion object {
        const val TAG = "YsPlaybackBusHolder"
    }

    /**
     * Reference point for cloudExpireDay. The red dot shows while the value lies between this
     * threshold minus the configured tip days and the threshold itself. handleCloudEmpty also
     * treats any value at or below it as past expiry when deciding whether to move on to local
     * records.
     */
    private val cloudExpireDayThreshold = -30

    /**
     * Page names sent with the page-stay log events; a selected mVideosSelector means the local
     * page, otherwise the cloud page.
     */
    private val cloudPageName = "YsCloudPlugin"
    private val localPageName = "YsDevicePlugin"

    private val context: Context
    private val playerActivity: BasePlayerActivity

    /**
     * 新数据对象
     */
    private var playDataInfo: IPlayDataInfo
    private var superPlayDataInfo: IPlayDataInfo?

    /**
     * 唯一数据对象
     */
    private var recordData: YsPlaybackRecordData

    /**
     * 当前选中日历云
     */
    private val cloudCalendar = Calendar.getInstance()

    /**
     * 当前选中日历本地
     */
    private val localCalendar = Calendar.getInstance()

    /**
     * 最新时间云
     */
    private var latestCloudTime = 0L

    /**
     * 最新时间本地
     */
    private var latestLocalTime = 0L

    /**
     *  SD卡状态 0-正常，9-未加装，1-故障，2-格式化中
     */
    private var sdCardStatus = "0"

    /**
     * Remembered visibility of the cloud-space button; showCloudSpaceEntry applies it only while
     * the local title bar is visible.
     */
    private var cloudSpaceBtnVisibility: Int = View.GONE

    /**
     * Day that the cached first result lists belong to; each is set together with its list on the
     * first successful load after loadVideoList clears the caches.
     */
    private var cloudCalendarLatest = Calendar.getInstance()
    private var localCalendarLatest = Calendar.getInstance()

    /**
     * 当前云录制状态
     */
    private var cloudStatus = 1
    /**
     * Compared against cloudExpireDayThreshold both for the expiry red dot and for the local
     * fallback in handleCloudEmpty; updateCloudStatus reloads only when this value or cloudStatus
     * changes.
     */
    private var cloudExpireDay = 0

    /**
     * 是否自动播放
     */
    private var autoPlayback: Boolean
    /**
     * Copy of the first successful result of each kind since the last loadVideoList; later loads
     * never replace it until loadVideoList clears it to null.
     */
    private var mCloudListLatest: ArrayList<CloudFile>? = null
    private var mLocalListLatest: ArrayList<CloudFile>? = null

    /**
     * True until the first successful load of each kind. A success with files then overwrites the
     * shared osdTime with the first file's start time, and updateFirstLoad sets the flag back to
     * true for the next load.
     */
    private var firstCloudLoad = true
    private var firstLocalLoad = true

    private val cloudEnable: Boolean
    private val localEnable: Boolean
    private val localFirst: Boolean

    /**
     * Produces the yyyy-MM-dd keys matched against ItemVideoDay.day in loadCloudVideos and the
     * calendar callback; shortDayFormat produces the MM-dd day shown in the empty and completed
     * tips.
     */
    private var dayFormat = SimpleDateFormat("yyyy-MM-dd")
    private var shortDayFormat = SimpleDateFormat("MM-dd")

    var mPopupView: View? = null

    /**
     * The view-holder listener receives every playback start/stop and tip view; the callback
     * drives plugin switching (playback versus live) and timeline refreshes. Both may be null, so
     * every use is null-safe.
     */
    private var playbackViewVHListener: YsPlaybackViewVHInterface? = null
    private var playbackListener: YsPlaybackCallback? = null

    /**
     * 有月历
     */
    private var hasCalendar = false

    /**
     *  当前云视频日期列表
     */
    private var mVideoDays: ArrayList<ItemVideoDay>? = null
    /**
     * Replaced in updateInfo whenever the device data changes; every load request goes through the
     * current instance.
     */
    private var presenter: YsPlaybackBusContract.presenter

    /**
     * 标识是否在loading详情
     */
    private var detailLoading = false

    /**
     * 是否支持录像过滤
     */
    private var filterAvailable = false

    /**
     * 页面停留统计的开始时间
     */
    private var playStartTime: Long = 0

    var cloudVideoList: YsPlaybackBusVideoListPage? = null
    var localVideoList: YsPlaybackBusVideoListPage? = null

    /**
     * Views bound by ButterKnife in the init block; they are only usable after that bind, which is
     * why initView runs right after it.
     */
    @BindView(R2.id.native_timeline_top)
    lateinit var native_timeline_top: FrameLayout

    @BindView(R2.id.mCloudTitleLayout)
    lateinit var mCloudTitleLayout: ConstraintLayout

    @BindView(R2.id.mLocalTitleLayout)
    lateinit var mLocalTitleLayout: ConstraintLayout

    @BindView(R2.id.mainLayout)
    lateinit var mMainLayout: YsPlaybackBusLayout

    @BindView(R2.id.mSupernatantLayout)
    lateinit var mSupernatantLayout: LinearLayout

    @BindView(R2.id.mCloudRecordTitle)
    lateinit var mCloudRecordTitle: TextView

    @BindView(R2.id.mCloudVideosInfoTextView)
    lateinit var mCloudVideosInfoTextView: TextView

    @BindView(R2.id.mCloudReddot)
    lateinit var mCloudReddot: View

    @BindView(R2.id.mLocalRecordTitle)
    lateinit var mLocalRecordTitle: TextView

    @BindView(R2.id.mLocalVideosInfoTextView)
    lateinit var mLocalVideosInfoTextView: TextView

    @BindView(R2.id.mVideosSelector)
    lateinit var mVideosSelector: ImageButton

    @BindView(R2.id.mFilterBtn)
    lateinit var mFilterBtn: TextView

    @BindView(R2.id.mLocalReddot)
    lateinit var mLocalReddot: View

    @BindView(R2.id.mCloudSpaceBtn)
    lateinit var mCloudSpaceBtn: ImageView

    @BindView(R2.id.mCloudListBtn)
    lateinit var mCloudListBtn: ImageView

    @BindView(R2.id.mFlutterLayout)
    lateinit var mFlutterLayout: FrameLayout

    @BindView(R2.id.mBusFragmentLayout)
    lateinit var mBusFragmentLayout: FrameLayout

    @BindView(R2.id.mTipsLayout)
    lateinit var mTipsLayout: FrameLayout

    @BindView(R2.id.mPopupLayout)
    lateinit var mPopupLayout: LinearLayout

    /**
     * 过滤用的数据
     */
    private var cloudFilterRule: CommonFilterData? = null
    /**
     * Filter rules come from the presenter callbacks. The selected filters are non-null only while
     * a filter is applied, and switchToLivePlay and the rule callbacks reset them.
     */
    private var deviceFilterRule: CommonFilterData? = null
    private var cloudFilterSelected: CommonFilterData? = null
    private var localFilterSelected: CommonFilterData? = null

    /**
     * 是否是本地录像过滤
     */
    private var isLocalFilter = false
    /**
     * Per-rule errors reported with the cloud filter rule, kept alongside cloudFilterRule.
     */
    private var mCloudFilterErrorInfo: List<CloudRuleInfo.RuleErrorInfo>? = null

    /**
     * 过滤弹窗
     */
    var mFilterPopupView: FilterDialog? = null

    /**
     * Set by loadVideoList with an explicit day and consumed once by localLoadSuccess, which then
     * starts from the first recording of the day instead of the calendar's time.
     */
    private var dayPlay = false

    /**
     * FEC模式选择页
     */
    private var fecSelectFragment: FecSelectFragment? = null

    /**
     * Set by release(); the delayed local load in loadLocalVideosDelayed checks it after sleeping
     * so a released holder does not start a load.
     */
    private var released = false

    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the holder.
     * This lets results computed on singleThreadPool come back to that thread before they show
     * toasts or restart playback. The what values match the enType passed to setSwitchEnable: 21
     * for the sleep switch and 7 for the privacy switch.
     */
    inner class YsHandler(root: View) : Handler() {
        private val reference: WeakReference<View>
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            when (msg?.what) {
                // A result code of 0 means the switch request succeeded, so playback resumes by
                // scrolling to time 0 in the current playback type; any other code only shows the
                // wake-up failure toast.
                21 -> {
                    if (msg.arg1 == 0) {
                        onScrollToTime(0, YsPlaybackPlugin.playbackStaticInfo.playbackType)
                    } else {
                        ToastUtils.showShort(R.string.playback_tv_wake_up_device_fail)
                    }
                }
                7 -> {
                    // Codes in the 380xxx range come from setSwitchEnable as 380000 plus the
                    // device exception value in the response, so each one has its own toast. A few
                    // codes are deliberately silent, and any unlisted code, including plain
                    // network error codes, gets the generic operation-failed toast.
                    when (msg.arg1) {
                        0 -> {
                            onScrollToTime(0, YsPlaybackPlugin.playbackStaticInfo.playbackType)
                        }
                        380450 -> {
                            ToastUtils.showShort(R.string.playback_tv_camera_lens_too_busy)
                        }
                        380456 -> {
                            ToastUtils.showShort(R.string.playback_tv_ptz_is_on_preset)
                        }
                        // 不提示
                        380451 -> {
                        }
                        380452 -> {
                            ToastUtils.showShort(R.string.playback_tv_ptz_control_timeout_cruise_track_failed)
                        }
                        380453 -> {
                            ToastUtils.showShort(R.string.playback_tv_ptz_preset_invalid_position_failed)
                        }
                        380454 -> {
                            ToastUtils.showShort(R.string.playback_tv_ptz_preset_current_position_failed)
                        }
                        380455 -> {
                            ToastUtils.showShort(R.string.playback_tv_ptz_preset_sound_localization_failed)
                        }
                        380457, 380458, 380462 -> {
                            ToastUtils.showShort(R.string.playback_tv_ptz_operation_too_frequently)
                        }
                        // 不提示
                        380463, 380459, 330011 -> {
                        }
                        380460 -> {
                            ToastUtils.showShort(R.string.playback_tv_ptz_preset_exceed_max_failed)
                        }
                        380461 -> {
                            ToastUtils.showShort(R.string.playback_tv_ptz_privacy_failed)
                        }
                        380464 -> {
                            ToastUtils.showShort(R.string.playback_tv_ptz_mirroring_failed)
                        }
                        else -> {
                            ToastUtils.showShort(R.string.playback_tv_operational_fail)
                        }
                    }
                }
            }
        }

        init {
            reference = WeakReference(root)
        }
    }

    /**
     * Intentionally empty; this holder does not resize its layout on request.
     */
    override fun setBusLayoutHeight(height: Int) {
    }

    /**
     * Order matters here. Views must be inflated and bound before initView touches them, and
     * refreshPlaybackStatus must set filterAvailable and cloudStatus before the presenter exists,
     * because presenter callbacks read them.
     */
    init {
        this.context = inflater.context
        this.playerActivity = activity
        this.playDataInfo = playDataInfo
        this.superPlayDataInfo = superPlayDataInfo
        this.recordData = playbackRecordData
        this.cloudEnable = cloudEnable
        this.localEnable = localEnable
        this.localFirst = localFirst
        this.autoPlayback = autoPlayback

        mRootView = inflater.inflate(R.layout.playback_bus_view, parent, false)
        ButterKnife.bind(this, mRootView)

        initView()
        refreshPlaybackStatus()

        this.presenter = YsPlaybackBusPresenter(
            activity,
            this,
            playDataInfo,
            superPlayDataInfo,
            playbackRecordData
        )

        if (!cloudEnable || !localEnable) {
            mVideosSelector.visibility = View.GONE
        }
    }

    /**
     * Initialized after the init block because Kotlin runs property initializers and init blocks
     * in textual order; moving this above init would hand YsHandler an unassigned mRootView.
     */
    private val handler = YsHandler(mRootView)

    /**
     * Remembers whether the last day step on the empty view went backwards, so showShareEmpty can
     * put focus back on the same button; true means the previous-day button.
     */
    private var lastClickPrevCloud = true
    private var lastClickPrevLocal = true

    /**
     * One shared single-thread pool, so sleep and privacy switch requests run one after another
     * and never block the UI thread.
     */
    private val singleThreadPool = ThreadManager.getSinglePool("REAL_PLAY_COMMAND_POOL")

    /**
     * Public flag recording whether the last device filter rule request succeeded;
     * onDeviceFilterRule sets it.
     */
    var onDeviceFilterRuleSuccess = true

    fun showLabelInfo(strLabel: String, playbackType: PlaybackType) {
    }

    override fun showOsdView(playbackType: PlaybackType) {
    }

    /**
     * Called from the pool thread; it wraps the result code into a recycled Message so YsHandler
     * can handle it on its own thread.
     */
    fun sendHandlerMessage(what: Int, resultCode: Int) {
        val message = Message.obtain()
        message.what = what
        message.arg1 = resultCode
        handler.sendMessage(message)
    }

    fun showTvErrorViewEmptyHistoryNoop(playbackType: PlaybackType) {
    }

    /**
     * Resumes from the last remembered play position of the given type; any type other than cloud
     * is treated as history.
     */
    fun onScrollToTimeTvLast(playbackType: PlaybackType) {
        if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
            onScrollToTime(latestCloudTime, PlaybackType.CLOUD_PLAYBACK)
        } else {
            onScrollToTime(latestLocalTime, PlaybackType.HISTORY_PLAYBACK)
        }
    }

    fun uploadUserActions(eventKey: Int) {
        HikStat.onEvent(eventKey)
    }

    /**
     * Generic local load failure view. Reload repeats the same kind of load, filtered or plain,
     * and sets autoPlayback again while playback is showing so the reloaded day starts playing.
     * Focus is requested for remote or keyboard navigation.
     */
    fun showPlaybackErrorView() {
        val errorView: View = LayoutInflater.from(context).inflate(
                R.layout.playback_videolist_loadfailed_layout,
                null
        )
        errorView.findViewById<TextView>(R.id.tv_reload).setOnClickListener {
            HikStat.onEvent(13268)
            if (playbackListener != null && playbackListener!!.isPlaybackOn()) {
                autoPlayback = true
            }
            if(localFilterSelected != null && isLocalFilter){
                loadFilteredLocalVideos(localFilterSelected)
            }else{
                loadLocalVideos()
            }
            hideTvErrorView(HISTORY_PLAYBACK)
        }
        showTvErrorView(errorView, HISTORY_PLAYBACK)
        errorView.findViewById<TextView>(R.id.tv_reload).requestFocus()
    }

    /**
     * When the parent device is online and either has a single channel or owns a camera on this
     * channel, sdCardStatus is left unchanged. Otherwise, including when the parent is offline or
     * missing, it is refreshed from this device's storage status.
     */
    fun checkSDStatus() {
        val channelNo = playDataInfo.playSuperChannelNo()
        if (superPlayDataInfo != null && superPlayDataInfo!!.isOnline && channelNo != null) {
            if (superPlayDataInfo!!.deviceChannelNumber > 1) {
                if (superPlayDataInfo!!.hasCamera(channelNo.toInt())) {
                    return
                }
            } else {
                return
            }
        }

        sdCardStatus = playDataInfo.deviceStorageStatus
    }

    /**
     * 切到本地录像界面，未加载时加载本地录像
     */
    fun showLocalLayout() {
        // Showing the local title hides the cloud title and the cloud list button; the filter
        // button follows filterAvailable.
        mCloudTitleLayout.visibility = View.GONE
        mLocalTitleLayout.visibility = View.VISIBLE
        mFilterBtn.visibility = if (filterAvailable) View.VISIBLE else View.GONE
        setPlaybackType(HISTORY_PLAYBACK)
        mCloudListBtn.visibility = View.GONE
        Log.i(TAG, "forceToLocal")
        // Loading happens only once per presenter; a local layout that is already loaded keeps its
        // current list.
        if (!presenter.isLocalLoaded()) {
            loadLocalVideosDelayed()
            if (hasCalendar) {
                // With an explicit day and asynchronous playback support, playback starts at once
                // instead of waiting for the list. hasCalendar is cleared so localLoadSuccess does
                // not start it a second time. For example, a selected time of 08:15 plays from
                // 08:15 to 23:59:59.999 of the same day.
                if ((superPlayDataInfo ?: playDataInfo).supportPlaybackAsyn()) {
                    hasCalendar = false
                    val startTime = localCalendar.timeInMillis
                    val stopCalendar = Calendar.getInstance()
                    stopCalendar.timeInMillis = startTime
                    stopCalendar.set(Calendar.HOUR_OF_DAY, 23)
                    stopCalendar.set(Calendar.MINUTE, 59)
                    stopCalendar.set(Calendar.SECOND, 59)
                    stopCalendar.set(Calendar.MILLISECOND, 999)
                    val stopTime = stopCalendar.timeInMillis
                    playbackViewVHListener?.onStartPlayback(startTime, stopTime, HISTORY_PLAYBACK, 0, null)
                }
            }
        }
    }

    fun enterLocalLayout() {
        showLocalLayout()
    }

    /**
     * 显示月历控件
     */
    fun showSearchDate(calendar: Calendar, playbackType: PlaybackType) {
    }

    /**
     * The switch call blocks on the network, so it runs on the pool; enType 21 and message what 21
     * pair with the handler's sleep branch.
     */
    fun closeDeviceSleepMode() {
        ToastUtils.showLong(R.string.playback_tv_wake_up_device_doing)
        singleThreadPool.submit {
            val resultCode: Int = setSwitchEnable(playDataInfo.cameraInfoEx, 0, 21)
            sendHandlerMessage(21, resultCode)
        }
    }

    /**
     * Same flow as the sleep switch, but with enType 7, handled by the privacy branch of
     * YsHandler.
     */
    fun closePrivacy() {
        ToastUtils.showLong(R.string.playback_tv_privacy_starting)
        singleThreadPool.submit {
            val resultCode: Int = setSwitchEnable(playDataInfo.cameraInfoEx, 0, 7)
            sendHandlerMessage(7, resultCode)
        }
    }

    /**
     * Does nothing unless the FEC fragment is open and a view-holder listener exists. Otherwise it
     * removes the fragment with a commit that tolerates saved state, clears the reference so the
     * next showFecSelectView opens it again, and tells the view holder the FEC view is closed.
     */
    override fun closeFecSelectView() {
        if (fecSelectFragment == null) {
            return
        }
        if (playbackViewVHListener == null) {
            return
        }
        mBusFragmentLayout.visibility = View.GONE
        try {
            val fragmentManager = (context as FragmentActivity).supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(fecSelectFragment!!)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        fecSelectFragment = null
        playbackViewVHListener?.setFecViewShow(false)
    }

    /**
     * Acts as a toggle: when the fragment is already shown it closes it. Otherwise it creates the
     * fragment with the device's last FEC modes and supported types, forwards mode picks to the
     * view holder, and adds it to the bus fragment container.
     */
    override fun showFecSelectView() {
        if (fecSelectFragment != null) {
            closeFecSelectView()
        } else {
            mBusFragmentLayout.visibility = View.VISIBLE
            fecSelectFragment = FecSelectFragment()
            fecSelectFragment?.setFecInfo(
                playDataInfo.lastFecCorrectMode,
                playDataInfo.lastFecPlaceMode,
                playDataInfo.supportFecCeilingCorrectType(),
                playDataInfo.supportFecWallCorrectType()
            )
            fecSelectFragment?.setFecSelectOperationListener(object : FecSelectOperationListener {
                override fun onFecModeCheck(placeMode: Int, correctMode: Int) {
                    playbackViewVHListener?.changeFecMode(placeMode, correctMode)
                }

                override fun onFecSelectClose() {
                    closeFecSelectView()
                }
            })
            try {
                val fragmentManager = (context as FragmentActivity).supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.add(R.id.playback_bus_fragment, fecSelectFragment!!)
                transaction.show(fecSelectFragment!!)
                transaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            playbackViewVHListener?.setFecViewShow(true)
        }
    }

    /**
     * Returns 0 on success. It returns 400001 when there is no camera info, returns 380000 plus
     * the device exception value when the server reports one, and otherwise returns the SDK error
     * code. Both the sleep and privacy branches of YsHandler consume this value as arg1.
     */
    fun setSwitchEnable(cameraInfoEx: CameraInfoEx?, iEnable: Int, enType: Int): Int {
        if (cameraInfoEx == null) {
            return 400001
        }
        var errorCode = 0
        val deviceApi = RetrofitFactory.createV3().create(DeviceApi::class.java)
        try {
            deviceApi.switchStatus(cameraInfoEx.deviceID, cameraInfoEx.channelNo, iEnable, enType)
                .execute()
        } catch (e: VideoGoNetSDKException) {
            // For example, error 102004 carrying a response whose DEVICE_EXCEPTION value is 450
            // returns 380450. A value of 0 gives 380000, which is skipped, so the plain error code
            // 102004 is returned instead.
            if (e.errorCode == 102004 && e.`object` is BaseRespV3) {
                val metaInfo: BaseRespV3 = e.`object` as BaseRespV3
                val tempCode = metaInfo.meta.getMoreInfoInt("DEVICE_EXCEPTION") + 380000
                if (tempCode != 380000) {
                    return tempCode
                }
            }
            errorCode = e.errorCode
        }
        //隐私保护或休眠，返回当前错误码
        return errorCode
    }

    /**
     * Consumes the one-shot autoPlayback flag before doing anything, so a later load will not
     * start playback again unless something sets the flag. It plays the first local file, or
     * reports no record when the list is empty.
     */
    fun autoPlayLocalFile() {
        if (autoPlayback) {
            autoPlayback = false
            playbackListener?.showPlaybackPlugin()
            if (!recordData.localFiles.isEmpty()) {
                val localFile = recordData.localFiles.first()
                playbackViewVHListener?.onStopPlayback()
                startPlaybackAt(localFile.startTime, PlaybackType.HISTORY_PLAYBACK, 0, null)
            } else {
                playbackViewVHListener?.onStopPlayback()
                playbackViewVHListener?.onNoRecord(null, HISTORY_PLAYBACK)
            }
        }
    }

    /**
     * Cloud counterpart of autoPlayLocalFile; it also passes the file's cloud type and checksum,
     * which the cloud start path needs.
     */
    fun autoPlayCloudFile() {
        if (autoPlayback) {
            autoPlayback = false
            playbackListener?.showPlaybackPlugin()
            if (!recordData.cloudFiles.isEmpty()) {
                val cloudFile = recordData.cloudFiles.first()
                playbackViewVHListener?.onStopPlayback()
                startPlaybackAt(
                    cloudFile.startTime,
                    CLOUD_PLAYBACK,
                    cloudFile.cloudType,
                    cloudFile.checksum
                )
            } else {
                playbackViewVHListener?.onStopPlayback()
                playbackViewVHListener?.onNoRecord(null, CLOUD_PLAYBACK)
            }
        }
    }

    /**
     * Without a cloud filter, a cloud start needs a file whose checksum matches the one at
     * startTime and plays to that file's stop time; with a filter, the list of files from
     * startTime onward is played. Nothing starts when no file matches.
     */
    fun startPlaybackAt(
        startTime: Long,
        playbackType: PlaybackType,
        cloudType: Int,
        checksum: String?
    ) {
        when (playbackType) {
            CLOUD_PLAYBACK -> if (cloudFilterSelected == null) {
                val cloudFile = recordData.getSameCheckSumCloud(startTime)
                if (cloudFile != null) {
                    playbackViewVHListener?.onStartPlayback(
                        startTime,
                        cloudFile.stopTime,
                        playbackType,
                        cloudType,
                        checksum
                    )
                }
            } else {
                val cloudFiles = recordData.getListPlayCloudFiles(startTime)
                if (cloudFiles != null && !cloudFiles.isEmpty()) {
                    playbackViewVHListener?.onStartPlayback(
                        cloudFiles,
                        startTime,
                        playbackType,
                        cloudType,
                        checksum
                    )
                }
            }
            HISTORY_PLAYBACK -> {
                // An unfiltered history start plays from startTime to the stop of the last local
                // file, so playback runs on across files. A filtered one plays only the filtered
                // files from startTime onward.
                if (!isLocalFilter) {
                    playbackViewVHListener?.onStartPlayback(
                        startTime,
                        recordData.localFiles.last().stopTime,
                        HISTORY_PLAYBACK,
                        0,
                        null
                    )
                    return
                }
                val localFiles = recordData.getListPlayLocalFiles(startTime)
                if (localFiles != null && localFiles.size > 0) {
                    playbackViewVHListener?.onStartPlayback(
                        localFiles,
                        startTime,
                        HISTORY_PLAYBACK,
                        0,
                        null
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Clearing replaces the record data's list with an empty one instead of removing entries.
     */
    fun clearLocalFiles() {
        recordData.addLocalFiles(ArrayList())
    }

    fun clearCloudFiles() {
        recordData.addCloudFiles(ArrayList())
    }

    /**
     * An online parent device always gets the local layout. Otherwise the layout shows when the SD
     * status is normal ("0"); with any other status, the offline view shows only when both this
     * device and its parent are offline, and nothing changes otherwise.
     */
    fun checkLocalVideos() {
        if (!localEnable) {
            return
        }

        if (superPlayDataInfo != null && superPlayDataInfo!!.isOnline) {
            showLocalLayout()
            return
        }

        if (sdCardStatus == "0") {
            showLocalLayout()
        } else if (!playDataInfo.isOnline && !(superPlayDataInfo != null && superPlayDataInfo!!.isOnline)) {
            showDeviceOffline()
        }
    }

    /**
     * Resets the filtered state and the plugin's hasLocalFile before loading. The date picker is
     * updated even when the device check fails, so the selected day stays visible next to the
     * error view.
     */
    fun loadLocalVideos() {
        isLocalFilter = false
        YsPlaybackPlugin.playbackStaticInfo.hasLocalFile = false
        showSearchDate(localCalendar, HISTORY_PLAYBACK)
        if (!checkDeviceAvailable()) {
            return
        }
        showLabelInfo("", HISTORY_PLAYBACK)
        presenter.loadLocalVideo(localCalendar, sdCardStatus)
    }

    /**
     * Checks run in a fixed order and the first failure shows its view and returns false. Battery
     * mode, offline and sleep mode are all waived when the parent device is online. Battery status
     * 3 and privacy with PTZ privacy support block loading no matter what state the parent is in.
     */
    fun checkDeviceAvailable(): Boolean {
        if (playDataInfo.deviceStatus == 5 && playDataInfo.deviceBatteryStatus != 3) {
            if (superPlayDataInfo == null || !superPlayDataInfo!!.isOnline) {
                showDeviceBatteryMode()
                return false
            }
        }

        if (!playDataInfo.isOnline) {
            if (superPlayDataInfo == null || !superPlayDataInfo!!.isOnline) {
                showDeviceOffline()
                return false
            }
        }

        if (playDataInfo.isOnSleepMode) {
            if (superPlayDataInfo == null || !superPlayDataInfo!!.isOnline) {
                showDeviceSleepMode()
                return false
            }
        }

        if (playDataInfo.deviceBatteryStatus == 3) {
            showDeviceBatteryLow()
            return false
        }

        if (playDataInfo.isOnPrivacy && playDataInfo.supportPtzPrivacy()) {
            showPrivacy()
            return false
        }

        return true
    }

    /**
     * Only these three ids trigger anything; clicks from other views registered in initView fall
     * through with no action.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.cloud_list_button -> {
                HikStat.onEvent(13163)
            }
            R.id.playback_filter_tv -> {
                HikStat.onEvent(13164)
            }
            R.id.liveplay_button -> {
                HikStat.onEvent(13165)
                playbackListener?.showLivePlayPlugin()
            }
        }
    }

    /**
     * Loads immediately when the configured delay is zero or negative, when the parent device is
     * online, or when playback is already showing. Otherwise a background thread sleeps for the
     * configured milliseconds (for example 2000 gives a two-second delay) and then posts the load
     * to the UI thread, unless release() has run in the meantime.
     */
    fun loadLocalVideosDelayed() {
        if (GrayConfigType.LOCAL_PLAYBACK_SLEEP_TIME.intConfig <= 0) {
            loadLocalVideos()
        } else if (superPlayDataInfo != null && superPlayDataInfo!!.isOnline) {
            loadLocalVideos()
        } else if (playbackListener != null && playbackListener!!.isPlaybackOn()) {
            loadLocalVideos()
        } else {
            thread {
                Thread.sleep(GrayConfigType.LOCAL_PLAYBACK_SLEEP_TIME.intConfig.toLong())
                if (!released) {
                    playerActivity.runOnUiThread { loadLocalVideos() }
                }
            }
        }
    }

    /**
     * Maps the SD card status to a view: "1" to card error, "2" to formatting, "9" to no card, and
     * anything else, including "0", to the day-navigable no-recordings view.
     */
    fun showLocalEmptyError() {
        when (sdCardStatus) {
            "1" -> {
                showSDCardError()
            }
            "2" -> {
                showSdCardFormat()
            }
            "9" -> {
                showNoSDCard()
            }
            else -> {
                showShareEmptyByType(HISTORY_PLAYBACK)
            }
        }
    }

    /**
     * Offers a jump to live view, since there is nothing to play back.
     */
    fun showNoStorageLayout(playbackType: PlaybackType) {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.playback_videolist_nostorage_layout, null)
        view.findViewById<TextView>(R.id.tv_to_live_btn).setOnClickListener {
            playbackListener?.showLivePlayPlugin()
            HikStat.onEvent(13749)
        }
        showTvErrorView(view, playbackType)
    }

    /**
     * Pet feeders get the not-supported view, and shared devices get the neutral empty view. Other
     * devices get the SD tips view, whose main text changes to the no-disk message for hard-disk
     * devices.
     */
    fun showNoSDCard() {

        if (playDataInfo.isPetFeeder) {
            showNoSupportLocal()
            return
        }

        if (playDataInfo.isShare) {
            showShareEmpty(HISTORY_PLAYBACK)
            return
        }
        HikStat.onEvent(13391)
        val tipsView: View = LayoutInflater.from(context).inflate(
                R.layout.playback_videolist_local_sdtips,
                null
        )
        val tvMain: TextView = tipsView.findViewById(R.id.tips_layout_tvmain)

        if (playDataInfo.isHardDisk) {
            tvMain.text = context.getString(R.string.local_sd_nodisk)
        }
        showTvErrorView(tipsView, HISTORY_PLAYBACK)
    }

    fun showNoSupportLocal() {
        val noSupportBtDevView: View = LayoutInflater.from(context).inflate(
                R.layout.playback_videolist_nosupportlocal_layout,
                null
        )
        showTvErrorView(noSupportBtDevView, HISTORY_PLAYBACK)
    }

    /**
     * Shared devices see the neutral empty view instead of a card error they cannot act on;
     * showSdCardFormat below follows the same rule.
     */
    fun showSDCardError() {
        if (playDataInfo.isShare) {
            showShareEmpty(HISTORY_PLAYBACK)
            return
        }

        val errorView: View = LayoutInflater.from(context)
            .inflate(R.layout.playback_videolist_sd_error, null)
        showTvErrorView(errorView, HISTORY_PLAYBACK)
    }

    override fun showSdCardIncompatible() {
        super.showSdCardIncompatible()
    }

    fun showSdCardFormat(){
        //格式化中
        if (playDataInfo.isShare) {
            showShareEmpty(HISTORY_PLAYBACK)
            return
        }

        val formatView: View = LayoutInflater.from(context).inflate(
                R.layout.playback_videolist_sdcard_format,
                null
        )
        formatView.findViewById<TextView>(R.id.tv_to_live_btn).setOnClickListener {
            playbackListener?.showLivePlayPlugin()
            HikStat.onEvent(13750)
        }
        showTvErrorView(formatView, HISTORY_PLAYBACK)
    }

    /**
     * Both branches end up in showShareEmpty for cloud, because showNoCloudVideoRNLayout delegates
     * to it.
     */
    fun showNoCloudVideos() {
        if (playDataInfo.isShare) {
            showShareEmpty(CLOUD_PLAYBACK)
        } else {
            showNoCloudVideoRNLayout()
        }
    }

    fun showNoCloudVideoRNLayout() {
        showShareEmpty(CLOUD_PLAYBACK)
    }

    /**
     * The log line records the device, cloud status, SD status and share flag; both branches then
     * show the cloud empty view, since showRNLayout delegates to showShareEmpty.
     */
    fun showCloudAd() {
        LogUtil.debugLog(
            TAG, "showCloudAd " + playDataInfo.getPlayDeviceSerial() + ", mCloudStates " + cloudStatus + ", mSdStatus " + sdCardStatus + ", playDataInfo.isShare " + playDataInfo.isShare()
        )

        if (playDataInfo.isShare) {
            showShareEmpty(CLOUD_PLAYBACK)
        } else {
            showRNLayout()
        }
    }

    fun showRNLayout(){
        showShareEmpty(CLOUD_PLAYBACK)
    }

    /**
     * Passes fixed numeric arguments straight to the helper together with the device data.
     */
    fun startCloudService() {
        RNUtils.startCloudService(
                context,
                31,
                2039,
                playDataInfo
        )
    }

    fun showCloudExpired() {
        LogUtil.debugLog(
            TAG, "showCloudExpired " + playDataInfo.getPlayDeviceSerial() + ", mCloudStates " + cloudStatus + ", mSdStatus " + sdCardStatus + ", playDataInfo.isShare " + playDataInfo.isShare
        )

        if (playDataInfo.isShare) {
            showShareEmpty(CLOUD_PLAYBACK)
        } else {
            showRNLayout()
        }
    }

    // 云录像过期
    fun showCloudExpireReddot() {
        if (CloudShareConfig.cloudExpiredTipsDay == 0) {
            return
        }
        if (cloudExpireDay <= cloudExpireDayThreshold && cloudExpireDay >= cloudExpireDayThreshold - CloudShareConfig.cloudExpiredTipsDay) {
            if (!PopupUtils.needShowPopup(
                            playDataInfo,
                            PlayBackVariable.CLOUD_EXPIRE_REDDOT_TIME,
                            false,
                            1
                    )) {
                return
            }

            mCloudReddot.visibility = View.VISIBLE
            HikStat.onEvent(13428)
        }
    }

    /**
     * The button shows only while the local title bar is visible, but the stored visibility is
     * kept either way.
     */
    override fun showCloudSpaceEntry() {
        this.cloudSpaceBtnVisibility = View.VISIBLE
        if (mLocalTitleLayout.visibility == View.VISIBLE) {
            mCloudSpaceBtn.visibility = cloudSpaceBtnVisibility
            HikStat.onEvent(13442)
        }
    }

    /**
     * Shows the tips popup under the cloud-space button at most once. A stored timestamp above
     * zero means it was shown before, and the current time is written before the popup appears.
     */
    override fun showCloudSpacePopup() {
        if (mLocalTitleLayout.visibility == View.VISIBLE) {
            if (mCloudSpaceBtn.visibility == View.VISIBLE) {
                // 只弹出一次
                if ((PlayDataVariable.CLOUDSPACE_CLOUDSPACE_POPUP.get() as Number).toLong() > 0) {
                    return
                }
                PlayDataVariable.CLOUDSPACE_CLOUDSPACE_POPUP.set(System.currentTimeMillis())
                val view = LayoutInflater.from(context).inflate(
                    R.layout.playback_cloudspace_tips_layout, null
                )
                val tipsTv = view.findViewById<TextView>(R.id.tips_popup_tv)
                tipsTv.text = context.getString(R.string.playback_cloudspace_entry_tips)
                val triangle = view.findViewById<View>(
                    R.id.tips_popup_triangle
                )
                PopupUtils.showDownView(context, mCloudSpaceBtn, triangle, view)

            }

        }


    }

    /**
     * Builds a card from a query bundle describing SD presence ("9" counts as no card), the
     * channel, cloud backup and theme, then wraps it in the tip view for cloud playback.
     */
    fun showCloudSpace() {
        //云空间已满
        if (playDataInfo.isShare) {
            showShareEmpty(CLOUD_PLAYBACK)
            return
        }

        val spaceView: View = LayoutInflater.from(context).inflate(
            R.layout.playback_videolist_rn_layout,
            null
        )

        val groupView = spaceView as ViewGroup
        val query = Bundle()

        query.putBoolean("isSdCardActive", sdCardStatus != "9")
        query.putInt("channelNo", playDataInfo.playChannelNo)
        query.putBoolean("withCloudBackup", true)
        query.putString("fromKey", "flutter")
        query.putBoolean("isBlueThemeOn", isBlueThemeOn())

        val bean = EZReactCardBean(
            LocalInfo.getInstance().servAddr,
            "ServiceAddIndex",
            "StatusHolder",
            LocalInfo.getInstance().sessionID,
            playDataInfo.playDeviceSerial,
            null, null, null, query

        )
        val cardView = EZReactCardView.initCard(context, bean)
        groupView.addView(cardView)
        showTvErrorView(spaceView, CLOUD_PLAYBACK)
    }

    /**
     * The close-privacy button is hidden by the layout until made visible. Owners always see it;
     * shared devices see it only with privacy permission 1 and a share status other than 4.
     */
    fun showPrivacy() {
        val errorView: View = LayoutInflater.from(context)
            .inflate(R.layout.playback_videolist_privacy_layout, null)


        val tvClose: TextView = errorView.findViewById(R.id.tv_close_privacy_btn)

        tvClose.setOnClickListener { closePrivacy() }

        if (!playDataInfo.isShare) {
            tvClose.visibility = View.VISIBLE
        } else {
            val cameraInfoEx = playDataInfo.cameraInfoEx
            if (cameraInfoEx != null && cameraInfoEx.privacyPermission == 1 && playDataInfo.shareStatus != 4) {
                tvClose.visibility = View.VISIBLE
            }
        }
        showTvErrorView(errorView, HISTORY_PLAYBACK)
    }

    fun showDeviceBatteryLow() {
        val errorView: View = LayoutInflater.from(context)
                .inflate(R.layout.playback_videolist_battery_low_layout, null)

        showTvErrorView(errorView, HISTORY_PLAYBACK)
    }


    /**
     * The offline text is the tips string with the device's offline time appended.
     */
    fun showDeviceOffline() {
        val errorView: View = LayoutInflater.from(context)
            .inflate(R.layout.playback_videolist_offline_layout, null)

        val tvTime = errorView.findViewById<TextView>(
            R.id.tv_offline_time_str
        )
        tvTime.text = (context.getString(R.string.playback_tv_device_offline_tips)
            + playDataInfo.offlineTime)
        showTvErrorView(errorView, HISTORY_PLAYBACK)
    }

    fun showDeviceBatteryMode() {
        val errorView: View = LayoutInflater.from(context)
            .inflate(R.layout.playback_videolist_batterymode_layout, null)
        showTvErrorView(errorView, HISTORY_PLAYBACK)
    }

    fun showDeviceSleepMode() {
        val errorView: View = LayoutInflater.from(context)
            .inflate(R.layout.playback_videolist_sleepmode_layout, null)
        val tvToCancelsleepMode: TextView = errorView.findViewById(R.id.tv_to_cancel_sleep_mode)
        tvToCancelsleepMode.setOnClickListener(View.OnClickListener {
            closeDeviceSleepMode()
        })
        showTvErrorView(errorView, HISTORY_PLAYBACK)
    }

    /**
     * When the day list was never fetched, reload asks for it again; otherwise it reloads the
     * selected day. The view holder is also told that loading failed, and the button takes focus.
     */
    fun showCloudLoadFailed() {
        val loadFailedView: View = LayoutInflater.from(context).inflate(
            R.layout.playback_videolist_loadfailed_layout,
            null
        )
        val tvReload: TextView = loadFailedView.findViewById(R.id.tv_reload)
        tvReload.setOnClickListener {
            HikStat.onEvent(13268)
            if (mVideoDays == null) {
                presenter.hasVideoDays()
            } else {
                loadCloudVideos()
            }
            hideTvErrorView(CLOUD_PLAYBACK)
        }
        showTvErrorView(loadFailedView, CLOUD_PLAYBACK)
        (playbackViewVHListener as? YsPlaybackViewHolder)?.loadVideoDataFailed()
        tvReload.requestFocus()
    }

    /**
     * Compares year, month and day of month against the current date, ignoring the time of day.
     */
    fun isToday(calendar: Calendar): Boolean {
        val today: Calendar = Calendar.getInstance()
        return calendar[Calendar.YEAR] == today[Calendar.YEAR] && calendar[Calendar.MONTH] == today[Calendar.MONTH] && calendar[Calendar.DAY_OF_MONTH] == today[Calendar.DAY_OF_MONTH]
    }

    fun showShareEmptyByType(playbackType: PlaybackType) {
        showShareEmpty(playbackType)
    }


    /**
     * 无录像提示，可切换前后一天
     */
    fun showShareEmpty(playbackType: PlaybackType) {
        LogUtil.debugLog(TAG, "showShareEmpty, playbackType $playbackType")
        val emptyView: View = LayoutInflater.from(context).inflate(
                R.layout.playback_videolist_novideos_layout,
                null
        )
        val tvNoVideos: TextView = emptyView.findViewById(R.id.tv_no_videos)
        val btnLeft: TextView = emptyView.findViewById(R.id.tv_btn_left)
        val btnRight: TextView = emptyView.findViewById(R.id.tv_btn_right)
        val btnTv : TextView =  emptyView.findViewById(R.id.tv_to_live_btn)
        if (playbackType == CLOUD_PLAYBACK) {
            tvNoVideos.text = context.getString(
                    R.string.playback_tv_no_videos_tips,
                    shortDayFormat.format(Date(cloudCalendar.timeInMillis))
            )
        } else {
            tvNoVideos.text = context.getString(
                    R.string.playback_tv_no_videos_tips,
                    shortDayFormat.format(Date(localCalendar.timeInMillis))
            )
        }
        when (playbackType) {
            CLOUD_PLAYBACK -> {
                val calendar = Calendar.getInstance()
                // On today's date, focus goes back to the previous-day button, because the
                // next-day button is gone.
                if (cloudCalendar[Calendar.YEAR] == calendar[Calendar.YEAR] && cloudCalendar[Calendar.MONTH] == calendar[Calendar.MONTH] && cloudCalendar[Calendar.DAY_OF_MONTH] == calendar[Calendar.DAY_OF_MONTH]) {
                    btnRight.visibility = View.GONE
                    lastClickPrevCloud = true
                }
            }
            HISTORY_PLAYBACK -> {
                val calendar = Calendar.getInstance()
                if (localCalendar[Calendar.YEAR] == calendar[Calendar.YEAR] && localCalendar[Calendar.MONTH] == calendar[Calendar.MONTH] && localCalendar[Calendar.DAY_OF_MONTH] == calendar[Calendar.DAY_OF_MONTH]) {
                    btnRight.visibility = View.GONE
                    lastClickPrevLocal = true
                }
            }
            else -> {
            }
        }
        btnLeft.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View?) {
                hideTvErrorView(playbackType)
                HikStat.onEvent(13746)
                when (playbackType) {
                    CLOUD_PLAYBACK -> {
                        lastClickPrevCloud = true
                        ToastUtils.showShort(R.string.playback_tv_loading_video)
                        autoPlayback = true
                        cloudCalendar.add(Calendar.DAY_OF_MONTH, -1)
                        loadCloudVideos()
                    }
                    HISTORY_PLAYBACK -> {
                        lastClickPrevLocal = true
                        ToastUtils.showShort(R.string.playback_tv_loading_video)
                        HikStat.onEvent(13322)
                        autoPlayback = true
                        localCalendar.add(Calendar.DAY_OF_MONTH, -1)
                        loadFilteredLocalVideos(localFilterSelected)
                    }
                    else -> {
                    }
                }
            }
        })
        btnRight.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View?) {
                hideTvErrorView(playbackType)
                HikStat.onEvent(13747)
                when (playbackType) {
                    CLOUD_PLAYBACK -> {
                        ToastUtils.showShort(R.string.playback_tv_loading_video)
                        lastClickPrevCloud = false
                        HikStat.onEvent(13403)
                        autoPlayback = true
                        cloudCalendar.add(Calendar.DAY_OF_MONTH, 1)
                        loadCloudVideos()
                    }
                    HISTORY_PLAYBACK -> {
                        ToastUtils.showShort(R.string.playback_tv_loading_video)
                        lastClickPrevLocal = false
                        HikStat.onEvent(13323)
                        autoPlayback = true
                        localCalendar.add(Calendar.DAY_OF_MONTH, 1)
                        loadFilteredLocalVideos(localFilterSelected)
                    }
                    else -> {
                    }
                }
            }
        })
        btnTv.setOnClickListener { playbackListener?.showLivePlayPlugin()
            HikStat.onEvent(13748)
        }
        // The view is shown before focus is set, and the timeline is refreshed with no files so it
        // does not keep the previous day's data.
        showTvErrorView(emptyView, playbackType)
        playbackListener?.refreshTvData(null, 0L)
        // Focus goes to the button used last, so repeated remote presses keep stepping in the same
        // direction.
        if (playbackType == CLOUD_PLAYBACK) {
            if (lastClickPrevCloud) {
                btnRight.clearFocus()
                btnLeft.requestFocus()
            } else {
                btnLeft.clearFocus()
                btnRight.requestFocus()
            }
        } else{
            if (lastClickPrevLocal) {
                btnRight.clearFocus()
                btnLeft.requestFocus()
            } else {
                btnLeft.clearFocus()
                btnRight.requestFocus()
            }
        }
    }

    /**
     * 过滤后无数据
     */
    fun showFilterEmpty(playbackType: PlaybackType) {
        // Shown when a filter matches nothing. Unlike showShareEmpty, it does not hide the tip
        // view before reloading and does not manage focus; cloud shows the subtitle, while local
        // shows the empty-state image.
        val emptyView: View = LayoutInflater.from(context).inflate(
                R.layout.playback_videolist_empty_layout,
                null
        )
        val lastDay: TextView = emptyView.findViewById(R.id.empty_lastday)
        val nextDay: TextView = emptyView.findViewById(R.id.empty_nextDay)
        val tipsImg: ImageView = emptyView.findViewById(R.id.tips_imgview)
        val tipsView: TextView = emptyView.findViewById(R.id.videolist_empty_title)
        val tipsSubTitle: TextView = emptyView.findViewById(R.id.videolist_empty_subtitle)
        tipsImg.visibility = View.GONE
        tipsView.text = context.getString(R.string.playback_filter_nocloud)
        when (playbackType) {
            CLOUD_PLAYBACK -> {
                if(isBlueThemeOn()) {
                    lastDay.setBackgroundResource(R.drawable.playback_common_btn_blue_shape)
                    nextDay.setBackgroundResource(R.drawable.playback_common_btn_blue_shape)
                }
                val calendar = Calendar.getInstance()
                if (cloudCalendar[Calendar.YEAR] == calendar[Calendar.YEAR] && cloudCalendar[Calendar.MONTH] == calendar[Calendar.MONTH] && cloudCalendar[Calendar.DAY_OF_MONTH] == calendar[Calendar.DAY_OF_MONTH]) {
                    nextDay.visibility = View.GONE
                }
                tipsSubTitle.visibility = View.VISIBLE

            }

            HISTORY_PLAYBACK -> {
                val calendar = Calendar.getInstance()
                if (localCalendar[Calendar.YEAR] == calendar[Calendar.YEAR] && localCalendar[Calendar.MONTH] == calendar[Calendar.MONTH] && localCalendar[Calendar.DAY_OF_MONTH] == calendar[Calendar.DAY_OF_MONTH]) {
                    nextDay.visibility = View.GONE
                }
                tipsImg.visibility = View.VISIBLE
                tipsImg.setBackgroundResource(R.drawable.choose_empty_2x)
            }
            else -> {
            }
        }
        lastDay.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View?) {
                when (playbackType) {
                    CLOUD_PLAYBACK -> {
                        HikStat.onEvent(13402)
                        autoPlayback = true
                        cloudCalendar.add(Calendar.DAY_OF_MONTH, -1)
                        loadCloudVideos()
                    }
                    HISTORY_PLAYBACK -> {
                        HikStat.onEvent(13322)
                        autoPlayback = true
                        localCalendar.add(Calendar.DAY_OF_MONTH, -1)
                        loadFilteredLocalVideos(localFilterSelected)
                    }
                    else -> {
                    }
                }
            }
        })
        nextDay.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View?) {
                when (playbackType) {
                    CLOUD_PLAYBACK -> {
                        HikStat.onEvent(13403)
                        autoPlayback = true
                        cloudCalendar.add(Calendar.DAY_OF_MONTH, 1)
                        loadCloudVideos()
                    }
                    HISTORY_PLAYBACK -> {
                        HikStat.onEvent(13323)
                        autoPlayback = true
                        localCalendar.add(Calendar.DAY_OF_MONTH, 1)
                        loadFilteredLocalVideos(localFilterSelected)
                    }
                    else -> {
                    }
                }
            }
        })
        showTvErrorView(emptyView, playbackType)
    }


    /**
     * An empty day list means no cloud days at all, so mVideoDays becomes null, which later code
     * reads as having no cloud data. Otherwise the list is copied into the held list, so the
     * caller's list is not kept.
     */
    override fun hasVideoDaysSuccess(videoDays: List<ItemVideoDay>) {
        if (videoDays.isEmpty()) {
            LogUtil.debugLog(TAG, "hasVideoDaysSuccess, videoDays empty")
            mVideoDays = null
            handleCloudEmpty()
        } else {
            if (mVideoDays == null) {
                mVideoDays = ArrayList()
            } else {
                mVideoDays!!.clear()
            }
            mVideoDays!!.addAll(videoDays)

            var isLoaded: Boolean

            if (!hasCalendar) {
                // 无指定日期时取第一个有云存储的日期
                var found = false
                // Days are checked in the order they come back; the first one with cloud storage
                // and a non-null day string becomes the selected day.
                for (videoDay in mVideoDays!!) {
                    if (videoDay.cloudStorage == 1 && videoDay.day != null) {
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                        cloudCalendar.time = simpleDateFormat.parse(videoDay.day)
                        loadCloudVideos()
                        found = true
                        break
                    }
                }
                isLoaded = found
            } else {
                isLoaded = loadCloudVideos()
            }

            // The cloud list button is shown only when the cloud tab is active, meaning the
            // selector is not selected.
            if (isLoaded) {
                if (!mVideosSelector.isSelected) {
                    mCloudListBtn.visibility = View.VISIBLE
                    HikStat.onEvent(13431)
                }
                playbackListener?.onHasCloudVideo()
            } else {
                handleCloudEmpty()
            }
        }
    }

    /**
     * Returns true only when a load was actually requested: the selected day must appear in the
     * day list with cloudStorage 1. A day marked with cloud space shows the full-space card, and
     * any other case clears the files and shows the empty view. A null day list always returns
     * false.
     */
    fun loadCloudVideos(): Boolean {
        showSearchDate(cloudCalendar, CLOUD_PLAYBACK)
        showLabelInfo("",CLOUD_PLAYBACK)
        YsPlaybackPlugin.playbackStaticInfo.hasCloudFile = false
        if (mVideoDays == null) {
            if (autoPlayback) {
                autoPlayback = false
                playbackListener?.showPlaybackPlugin()
                playbackViewVHListener?.onStopPlayback()
                playbackViewVHListener?.onNoRecord(null, CLOUD_PLAYBACK)
            }

            showNoCloudVideos()
            return false
        }
        // For example, a calendar on the 5th of March of some year produces a key like yyyy-03-05,
        // which must equal videoDay.day exactly.
        val keyCloudTimeString = dayFormat.format(cloudCalendar.timeInMillis)

        for (videoDay in mVideoDays!!) {
            if ((keyCloudTimeString == videoDay.day)) {//有当天数据
                if (videoDay.cloudStorage == 1) {
                    presenter.loadCloudVideo(cloudCalendar)
                    return true
                } else if (videoDay.cloudSpace == 1) {
                    showCloudSpace()
                    return false
                }
            }
        }
        if (autoPlayback) {
            autoPlayback = false
            playbackListener?.showPlaybackPlugin()
            playbackViewVHListener?.onStopPlayback()
            playbackViewVHListener?.onNoRecord(null, CLOUD_PLAYBACK)
        }
        clearCloudFiles()
        showShareEmptyByType(CLOUD_PLAYBACK)
        return false
    }

    /**
     * With an explicit day, local records load only if they have not loaded yet, and a cloud
     * message shows only when there is no day list. Without an explicit day, an expired status (2)
     * shows the expired view, while any other status shows the no-videos view and moves shared
     * devices on to local.
     */
    fun handleCloudEmpty() {
        LogUtil.debugLog(TAG, "cloudEmpty, hasCalendar? $hasCalendar, mCloudStatus $cloudStatus")

        if (hasCalendar) {
            if (!presenter.isLocalLoaded()) {
                checkLocalVideos()
            }
            if (mVideoDays == null) {
                if (cloudStatus == 2) {
                    showCloudExpired()
                } else {
                    showNoCloudVideos()
                }
            }
        } else {
            if (cloudStatus == 2) {
                showCloudExpired()
                // Moves on to local records when the device is shared, or when it is at or past the
                // expiry threshold and the popup interval has not yet elapsed. It never does so if
                // local records are already loaded.
                if ((playDataInfo.isShare || (cloudExpireDay <= cloudExpireDayThreshold
                                && !PopupUtils.needShowPopup(
                                playDataInfo,
                                PlayBackVariable.PLAYBACK_LASTINTO_EXPIRECLOUD_TIME,
                                true,
                                CloudShareConfig.cloudBackDistance)
                                )) && !presenter.isLocalLoaded()) {
                    checkLocalVideos()
                }
            } else {
                showNoCloudVideos()
                if (playDataInfo.isShare) {
                    checkLocalVideos()
                }
            }
        }
    }

    /**
     * The timeline is refreshed before any list checks. The empty case stops playback only if
     * autoPlayback was pending, and the non-empty case hands off to autoPlayCloudFile, which reads
     * recordData, presumably filled by the presenter.
     */
    override fun cloudLoadSuccess(cloudFiles: List<CloudFile>) {
        playbackListener?.refreshTvData(cloudFiles, cloudCalendar.timeInMillis)
        if (mCloudListLatest == null) {
            mCloudListLatest = ArrayList()
            mCloudListLatest!!.addAll(cloudFiles)
            cloudCalendarLatest.timeInMillis = cloudCalendar.timeInMillis
        }
        if (cloudFiles.isEmpty()) {
            clearCloudFiles()
            if (autoPlayback) {
                autoPlayback = false
                playbackListener?.showPlaybackPlugin()
                playbackViewVHListener?.onStopPlayback()
                playbackViewVHListener?.onNoRecord(null, CLOUD_PLAYBACK)
            }
            showShareEmptyByType(CLOUD_PLAYBACK)
        } else {
            playbackListener?.onLoadRecord()
            autoPlayCloudFile()
        }
        // hasCloudFile reflects the record data, not the callback's list. On the first load,
        // osdTime moves to the start of the first cloud file.
        YsPlaybackPlugin.playbackStaticInfo.hasCloudFile = !recordData.cloudFiles.isEmpty()
        if (firstCloudLoad && !recordData.cloudFiles.isEmpty()) {
            YsPlaybackPlugin.playbackStaticInfo.osdTime = recordData.cloudFiles.first().startTime
        }
        firstCloudLoad = false
    }

    /**
     * An empty filtered result shows the filter-empty view and stops any pending auto-play. A
     * non-empty one forces autoPlayback so the first filtered file starts. osdTime falls back to
     * the last local file's start only when it is still 0.
     */
    override fun localFilterLoadSuccess(cloudFiles: List<CloudFile>) {
        if (cloudFiles.isEmpty()) {
            showFilterEmpty(HISTORY_PLAYBACK)
            showLabelInfo("",HISTORY_PLAYBACK)

            if (autoPlayback) {
                autoPlayback = false
                playbackListener?.showPlaybackPlugin()
                playbackViewVHListener?.onStopPlayback()
                playbackViewVHListener?.onNoRecord(null, HISTORY_PLAYBACK)
            }
            YsPlaybackPlugin.playbackStaticInfo.isLocalFilter = true
            YsPlaybackPlugin.playbackStaticInfo.hasLocalFile = false
        } else {
            showTvErrorViewEmptyHistoryNoop(HISTORY_PLAYBACK)
            YsPlaybackPlugin.playbackStaticInfo.isLocalFilter = true
            YsPlaybackPlugin.playbackStaticInfo.hasLocalFile = true
            if (YsPlaybackPlugin.playbackStaticInfo.osdTime == 0L && !recordData.localFiles.isEmpty()) {
                YsPlaybackPlugin.playbackStaticInfo.osdTime =
                        recordData.localFiles.last().startTime
            }
            autoPlayback = true
            autoPlayLocalFile()
        }
    }

    /**
     * Non-empty results clear any earlier local filter and mark the plugin as unfiltered.
     * hasLocalFile uses the unfiltered list, so it stays true even when the shown list is a
     * subset.
     */
    override fun localLoadSuccess(cloudFiles: List<CloudFile>) {

        playbackListener?.refreshTvData(cloudFiles,localCalendar.timeInMillis)
        if (mLocalListLatest == null) {
            mLocalListLatest = ArrayList()
            mLocalListLatest!!.addAll(cloudFiles)
            localCalendarLatest.timeInMillis = localCalendar.timeInMillis
        }
        if (cloudFiles.isEmpty()) {
            clearLocalFiles()
            if (autoPlayback) {
                autoPlayback = false
                playbackListener?.showPlaybackPlugin()
                playbackViewVHListener?.onStopPlayback()
                playbackViewVHListener?.onNoRecord(null, HISTORY_PLAYBACK)
            }
            showLocalEmptyError()
        } else {
            playbackListener?.onLoadRecord()

            recordData.clearLocalFilter()
            showTvErrorViewEmptyHistoryNoop(HISTORY_PLAYBACK)

            YsPlaybackPlugin.playbackStaticInfo.isLocalFilter = false
            YsPlaybackPlugin.playbackStaticInfo.hasLocalFile = recordData.localFilesAll.isNotEmpty()
            if (YsPlaybackPlugin.playbackStaticInfo.osdTime == 0L && !recordData.localFiles.isEmpty()) {
                YsPlaybackPlugin.playbackStaticInfo.osdTime =
                        recordData.localFiles.first().startTime
            }

            // With an explicit day, playback starts at the calendar time, or at the day's first
            // recording when dayPlay was requested, but only if a file lies near that time.
            // Otherwise it reports no record. hasCalendar and dayPlay are cleared so this branch
            // runs once per request.
            if (hasCalendar) {
                hasCalendar = false
                playbackListener?.showPlaybackPlugin()
                var localTime = localCalendar.timeInMillis
                if(dayPlay) {
                    dayPlay = false
                    localTime = recordData.getTotalStartTime(HISTORY_PLAYBACK)
                }

                if (recordData.timeNearCloudFile(HISTORY_PLAYBACK, localTime) != null) {
                    playbackViewVHListener?.onStartPlayback(
                            localTime,
                            recordData.localFiles.last().stopTime,
                            HISTORY_PLAYBACK,
                            0,
                            null
                    )
                    YsPlaybackPlugin.playbackStaticInfo.osdTime = localTime
                } else {
                    playbackViewVHListener?.onStopPlayback()
                    playbackViewVHListener?.onNoRecord(null, HISTORY_PLAYBACK)
                }
            } else {
                autoPlayLocalFile()
            }

        }
        // Runs after the branches above, so on the first load it overrides any osdTime they set
        // with the first local file's start.
        if (firstLocalLoad && !recordData.localFiles.isEmpty()) {
            YsPlaybackPlugin.playbackStaticInfo.osdTime = recordData.localFiles.first().startTime
        }
        firstLocalLoad = false
    }

    override fun localLoadEmpty() {
        clearLocalFiles()
        showLocalEmptyError()
    }

    override fun getVideoListTime(playbackType: PlaybackType): Long {
        return 0
    }

    /**
     * A failed filtered load keeps the current local files, so the earlier list survives. The
     * error view depends on the SD status unless the parent device is online, in which case a
     * retry view is always shown. A pending auto-play is cancelled but, unlike the empty case, no
     * "no record" is reported.
     */
    override fun localLoadFailed(errorCode: Int, desc: String, isFilter: Boolean) {
        LogUtil.debugLog(TAG, "localLocadFailed. errorCode $errorCode, desc $desc")

        if (!isFilter) {
            clearLocalFiles()
        }

        (playbackViewVHListener as? YsPlaybackViewHolder)?.loadVideoDataFailed()

        if (superPlayDataInfo != null && superPlayDataInfo!!.isOnline) {
            showPlaybackErrorView()
        } else {
            when (sdCardStatus) {
                "1" -> {
                    showSDCardError()
                }
                "2" -> {
                    showSdCardFormat()
                }
                "9" -> {
                    showNoSDCard()
                }
                else -> {
                    showPlaybackErrorView()
                }
            }
        }
        if (autoPlayback) {
            autoPlayback = false
            playbackListener?.showPlaybackPlugin()
            playbackViewVHListener?.onStopPlayback()
        }
    }

    /**
     * Clears the cloud files and shows a retry view; pending auto-play is cancelled.
     */
    override fun cloudLoadFailed(errorCode: Int, desc: String) {
        clearCloudFiles()
        showCloudLoadFailed()
        if (autoPlayback) {
            autoPlayback = false
            playbackListener?.showPlaybackPlugin()
            playbackViewVHListener?.onStopPlayback()
        }
    }

    override fun getCloudCalendar(): Calendar? {
        return cloudCalendar
    }

    /**
     * Any type other than cloud or history falls back to the cloud calendar.
     */
    override fun getCloudDay(playbackType: PlaybackType): Calendar {
        return when (playbackType) {
            CLOUD_PLAYBACK -> cloudCalendar
            HISTORY_PLAYBACK -> localCalendar
            else -> cloudCalendar
        }
    }

    /**
     * Reloads only when the status actually changed and the local list had already been loaded; if
     * it has not loaded yet, the first load will use the new status anyway.
     */
    override fun updateStorageStatus() {
        val sdCardStatus = playDataInfo.deviceStorageStatus
        LogUtil.debugLog(TAG, "updateStorageStatus status $sdCardStatus")
        if (this.sdCardStatus != sdCardStatus) {
            this.sdCardStatus = sdCardStatus
            if (presenter.isLocalLoaded()) {
                loadLocalVideos()
            }
        }
    }

    /**
     * Identical status and expiry values are ignored. A change reloads everything with no explicit
     * day, so the current calendars and hasCalendar stay as they are.
     */
    override fun updateCloudStatus(status: Int, validDay: Int) {
        LogUtil.debugLog(TAG, "updateCloudStatus. status $status")
        if (cloudStatus == status && this.cloudExpireDay == validDay) {
            return
        }

        cloudStatus = status
        this.cloudExpireDay = validDay

        loadVideoList(null, false)
    }

    /**
     * Shows the cloud area. Status -1 goes straight to the no-storage views when there is no SD
     * card ("9") and local is enabled, or to the cloud empty view plus a local check otherwise.
     * Any other status fetches the cloud day list, which continues in hasVideoDaysSuccess.
     */
    fun showFlutterLayout() {
        mFlutterLayout.visibility = View.VISIBLE
        mFilterBtn.visibility = View.VISIBLE
        mCloudListBtn.visibility = View.VISIBLE
        mCloudTitleLayout.visibility = View.GONE
        mLocalTitleLayout.visibility = View.INVISIBLE
        mTipsLayout.visibility = View.GONE
        if (cloudStatus == -1) {
            if (sdCardStatus == "9" && localEnable) {
                showNoStorageLayout(HISTORY_PLAYBACK)
                showNoStorageLayout(CLOUD_PLAYBACK)
            } else {
                showCloudAd()
                checkLocalVideos()
            }
        } else {
            mFlutterLayout.visibility = View.VISIBLE
            mTipsLayout.visibility = View.GONE
            presenter.hasVideoDays()
        }
    }

    /**
     * Re-arms the first-load osdTime override for the next successful load of that type.
     */
    override fun updateFirstLoad(playbackType: PlaybackType) {
        when (playbackType) {
            CLOUD_PLAYBACK -> {
                firstCloudLoad = true
            }
            HISTORY_PLAYBACK -> {
                firstLocalLoad = true
            }
            else -> {}
        }
    }

    /**
     * Only releases the detail guard, so another detail request can start.
     */
    override fun displayCloudVideoDetailFailed(cloudFiles: List<CloudFile>) {
        detailLoading = false
    }

    /**
     * Posts the details on the default event bus, then copies each detail into the cloud file with
     * the same key. Filtered files also get a cover picture taken at their first label's time, or
     * at their start time when they have no labels; the cover is left as it is when no URL comes
     * back.
     */
    override fun displayCloudVideoDetail(cloudFiles: List<CloudFile>) {

        EventBus.getDefault().post(cloudFiles)

        for (all in recordData.cloudFiles) {
            for (detail in cloudFiles) {
                if (all.key == detail.key) {
                    all.copy(detail)
                    if (all.isLocalFilter) {
                        var time = all.startTime
                        if (all.labelList.isNotEmpty()) {
                            time = (all.labelList.get(0) as CloudLabel).labelTime
                        }

                        val labelUrl = FilterUtil.getLabelUrl(all, time, playDataInfo)
                        labelUrl?.let {
                            all.coverPic = labelUrl
                        }

                    }
                }
            }
        }

        detailLoading = false
    }

    /**
     * On error it only records the failure. On success it enables filtering, drops the current
     * local filter choice and shows the filter button when the local tab is active.
     */
    override fun onDeviceFilterRule(rule: CommonFilterData, error: Exception?) {
        if (error != null) {
            onDeviceFilterRuleSuccess = false
            return
        }
        onDeviceFilterRuleSuccess = true
        filterAvailable = true
        deviceFilterRule = rule
        localFilterSelected = null

        if(mVideosSelector.isSelected){
            mFilterBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the rule and its errors, drops the current cloud filter choice and, on the cloud tab,
     * shows the filter button and pushes the rule into an open filter dialog.
     */
    override fun onCloudFilterRule(
        rule: CommonFilterData,
        errorInfo: List<CloudRuleInfo.RuleErrorInfo>?,
    ) {
        mCloudFilterErrorInfo = errorInfo
        cloudFilterRule = rule
        cloudFilterSelected = null

        if(!mVideosSelector.isSelected){
            mFilterBtn.visibility = View.VISIBLE
            mFilterPopupView?.updateFilterRule(cloudFilterRule!!)
        }
    }


    override fun updateCloudFilterRule(){
        if(!playDataInfo.isShare)
            presenter.getCloudFilterRule()
    }

    /**
     * Starts page-stay timing only when no timing is running, so repeated calls do not reset the
     * start. On the cloud tab the list button hides only when there is no day list and the cloud
     * status is not 1.
     */
    override fun switchToPlayback() {
        mSupernatantLayout.visibility = View.VISIBLE
        if (!mVideosSelector.isSelected) {
            mCloudListBtn.visibility = if (mVideoDays == null && cloudStatus != 1) View.GONE else View.VISIBLE
            if(mCloudListBtn.visibility == View.VISIBLE)
                HikStat.onEvent(13431)
        }
        if (playStartTime == 0L) {
            playStartTime = System.currentTimeMillis()
            val pageName = if (mVideosSelector.isSelected) localPageName else cloudPageName
            OblatixLog.log(PageActionEvent(pageName, 1))
        }

        onPlayWindowVerticalDragStatusChange(-1, 2)
    }

    /**
     * Leaving playback drops any applied filters in both the record data and the plugin info. It
     * also cancels pending auto-play and explicit-day state, ends page-stay timing, and saves the
     * current play position for later return.
     */
    override fun switchToLivePlay() {
        mSupernatantLayout.visibility = View.INVISIBLE
        if(cloudFilterSelected != null) {
            YsPlaybackPlugin.playbackStaticInfo.isCloudFilter = false
            recordData.clearCloudFilter()
        }
        if(localFilterSelected != null) {
            YsPlaybackPlugin.playbackStaticInfo.isLocalFilter = false
            recordData.clearLocalFilter()
        }

        autoPlayback = false
        hasCalendar = false
        // For example, 800 ms on the page logs nothing, while 5000 ms logs a leave event with that
        // duration; the timer is reset either way.
        if (playStartTime > 0) {
            val duration = System.currentTimeMillis() - playStartTime
            if (duration > 1000) {
                val pageName = if (mVideosSelector.isSelected) localPageName else cloudPageName
                OblatixLog.log(PageActionEvent(pageName, 2, duration))
            }
            playStartTime = 0
        }

        cloudFilterSelected = null
        localFilterSelected = null
        isLocalFilter = false
        updateLatestPlayTime()
    }

    /**
     * 更新最新时间状态
     */
    fun updateLatestPlayTime() {

        if (YsPlaybackPlugin.playbackStaticInfo.playbackType == CLOUD_PLAYBACK) {
            if (recordData.cloudFiles.isEmpty()) {
                return
            }
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = YsPlaybackPlugin.playbackStaticInfo.osdTime

            if (cloudCalendar[Calendar.DAY_OF_MONTH] == calendar[Calendar.DAY_OF_MONTH]) {
                latestCloudTime = YsPlaybackPlugin.playbackStaticInfo.osdTime
            } else {
                val endTime = Calendar.getInstance()
                endTime.timeInMillis = cloudCalendar.timeInMillis
                endTime[Calendar.HOUR_OF_DAY] = 0
                endTime[Calendar.MINUTE] = 0
                endTime[Calendar.SECOND] = 0
                latestCloudTime = endTime.timeInMillis
            }
        } else {
            if (recordData.localFiles.isEmpty()) {
                return
            }

            val calendar = Calendar.getInstance()
            calendar.timeInMillis = YsPlaybackPlugin.playbackStaticInfo.osdTime

            if (localCalendar[Calendar.DAY_OF_MONTH] == calendar[Calendar.DAY_OF_MONTH]) {
                latestLocalTime = YsPlaybackPlugin.playbackStaticInfo.osdTime
            } else {
                val endTime = Calendar.getInstance()
                endTime.timeInMillis = localCalendar.timeInMillis
                endTime[Calendar.HOUR_OF_DAY] = 0
                endTime[Calendar.MINUTE] = 0
                endTime[Calendar.SECOND] = 0
                latestLocalTime = endTime.timeInMillis
            }
        }
    }

    /**
     * Only one detail request runs at a time; both detail callbacks clear the guard, and an empty
     * detail list clears it right away.
     */
    override fun onGetDetailInfo(cloudFile: CloudFile) {
        if (detailLoading) {
            return
        }
        detailLoading = true
        val cloudFiles: List<CloudFile> = recordData.getDetailCloudFiles(cloudFile)
        if(cloudFiles.size==0) {
            detailLoading = false
            return
        }
        presenter.loadCloudVideoDetail(
            playDataInfo.playDeviceSerial, playDataInfo.playChannelNo, cloudFiles
        )
    }

    /**
     * Sensor-driven rotation is turned off while the calendar is open and turned back on when a
     * day is picked or the window is dismissed. Picking a day sets autoPlayback, so the new day
     * starts playing once loaded.
     */
    fun getCalendarView(playbackType: PlaybackType): View? {
        when (playbackType) {
            CLOUD_PLAYBACK -> {
                playerActivity.disableSensorOrientation()
                val alb: CloudCalenderPopupWindow = CloudCalenderPopupWindow(
                        context as Activity,
                        (context as Activity).window.decorView,
                        playDataInfo,
                        cloudCalendar.time
                )
                alb.setItemVideoDays(mVideoDays)
                alb.setDateChangeCallback(object : CloudCalenderPopupWindow.OnDateChangeCallback {
                    override fun onDateSelected(calendar: Calendar) {
                        HikStat.onEvent(13734)
                        hideTvErrorView(CLOUD_PLAYBACK)
                        cloudCalendar.time = calendar.time
                        playerActivity.enableSensorOrientation()
                        autoPlayback = true
                        // With a day list, the loading toast shows only when the picked day has
                        // cloud storage, and the load always runs. Without one, only the empty
                        // view shows.
                        if (mVideoDays != null) {
                            val mKeyCloudTimeString: String =
                                dayFormat.format(cloudCalendar.timeInMillis)
                            for (videoDay in mVideoDays!!) {
                                if (mKeyCloudTimeString == videoDay.day) {//有当天数据
                                    if (videoDay.cloudStorage == 1) {
                                        ToastUtils.showShort(R.string.playback_tv_loading_video)
                                    }
                                }
                            }
                            loadCloudVideos()
                        } else {
                            showSearchDate(cloudCalendar, CLOUD_PLAYBACK)
                            showShareEmpty(CLOUD_PLAYBACK)
                        }
                        (playbackViewVHListener as? YsPlaybackViewHolder)?.hideAllMenu()
                    }

                    override fun onDismiss() {
                        playerActivity.enableSensorOrientation()
                    }
                })
                return alb.rootView
            }
            HISTORY_PLAYBACK -> {
                HikStat.onEvent(13734)
                playerActivity.disableSensorOrientation()
                val lb = LocalCalenderPopupWindow(
                        context as Activity,
                        (context as Activity).window.decorView,
                        playDataInfo,
                        localCalendar.time
                )
                lb.setDateChangeCallback(object : LocalCalenderPopupWindow.OnDateChangeCallback {
                    override fun onDateSelected(calendar: Calendar) {
                        hideTvErrorView(HISTORY_PLAYBACK)
                        localCalendar.time = calendar.time
                        lb.dismiss()
                        playerActivity.enableSensorOrientation()
                        autoPlayback = true
                        // The loading toast shows only when the device can load; otherwise
                        // checkDeviceAvailable has already shown the blocking view and the load
                        // call below returns early for the same reason.
                        if(checkDeviceAvailable()) {
                            ToastUtils.showShort(R.string.playback_tv_loading_video)
                        }
                        if (localFilterSelected != null) {
                            loadFilteredLocalVideos(localFilterSelected)
                        } else {
                            loadLocalVideos()
                        }
                        (playbackViewVHListener as? YsPlaybackViewHolder)?.hideAllMenu()
                    }

                    override fun onDismiss() {
                        playerActivity.enableSensorOrientation()
                    }
                })
                return lb.rootView
            }
            else -> {
            }
        }
        return null
    }

    fun hideTvErrorView(playbackType: PlaybackType) {
        playbackViewVHListener?.hideTvErrorView(playbackType)
    }

    /**
     * Shared devices never get filtering. One specific device type without filter support is
     * allowed it when its parent device is offline or absent. Otherwise filtering needs a device
     * filter rule. For shared devices the cloud status becomes 1 unless it is -2.
     */
    fun refreshPlaybackStatus() {
        filterAvailable = if (playDataInfo.isShare) {
            false
        } else {
            if (playDataInfo.deviceType == "CS-C3Wi-3F2WFRL" && !playDataInfo.supportFilter()) {
                if (superPlayDataInfo != null && superPlayDataInfo!!.isOnline) {
                    deviceFilterRule != null
                } else {
                    true
                }
            } else {
                deviceFilterRule != null
            }
        }
        cloudStatus = playDataInfo.cloudStatus
        cloudExpireDay = playDataInfo.cloudExpireDay
        if (playDataInfo.isShare) {
            cloudStatus = if (cloudStatus != -2) {
                1
            } else {
                cloudStatus
            }
        }

    }

    /**
     * Ends page-stay timing, saves the current position unless returning from a preview, and sets
     * the cloud type before refreshing the timeline with the latest cloud time. If the cloud list
     * has not loaded, the day list is fetched, except for status -1; if files exist it resumes or
     * shows the completed view; otherwise it focuses the error view.
     */
    fun switchToCloudLayout(fromPreviewBack: Boolean = false) {
        if (playStartTime > 0) {
            val duration = System.currentTimeMillis() - playStartTime
            if (duration > 1000) {
                val pageName = if (mVideosSelector.isSelected) localPageName else cloudPageName
                OblatixLog.log(PageActionEvent(pageName, 2, duration))
            }
            playStartTime = 0
        }

        LogUtil.debugLog(TAG, "switchToCloudLayout. latestCloudTimeMill $latestCloudTime")
        LogUtil.debugLog(TAG, "switchToCloudLayout. fromPreviewBack $fromPreviewBack")
        if (!fromPreviewBack) {
            updateLatestPlayTime()
        }
        setPlaybackType(CLOUD_PLAYBACK)
        playbackListener?.refreshTimeLineStartStopTime(recordData.cloudFiles,cloudCalendar.timeInMillis,latestCloudTime)

        LogUtil.debugLog(TAG, "switchToCloudLayout. latestCloudTimeMill $latestCloudTime")
        (playbackViewVHListener as? YsPlaybackViewHolder)?.hideAllVideoViewTips()
        if (!presenter.isCloudLoaded() && cloudStatus != -1) {
            presenter.hasVideoDays()
        } else if (!recordData.cloudFiles.isEmpty()) {
            if(YsPlaybackPlugin.playbackStaticInfo.playbackStatus == PlaybackStatus.PlaybackFinish) {
                showCompletedLayout(CLOUD_PLAYBACK)
            } else {
                LogUtil.debugLog(TAG, "switchToCloudLayout. latestCloudTimeMill $latestCloudTime")
                onScrollToTime(latestCloudTime, CLOUD_PLAYBACK)
            }
        } else {
            LogUtil.debugLog(TAG, "switchToCloudLayout cloudFiles is empty")
            requestErrorViewFocus(CLOUD_PLAYBACK)
        }

        if (playbackListener != null && playbackListener!!.isPlaybackOn()) {
            playStartTime = System.currentTimeMillis()
            OblatixLog.log(PageActionEvent(cloudPageName, 1))
        }
        (playbackViewVHListener as? YsPlaybackViewHolder)?.switchTab(CLOUD_PLAYBACK)
        playbackViewVHListener?.changeTvErrorViewStatus(CLOUD_PLAYBACK)
    }

    /**
     * Mirrors switchToCloudLayout for local records, except that a failed device check stops early
     * after refreshing the error view status, before any page timing restarts.
     */
    fun switchToLocalLayout(fromPreviewBack: Boolean = false) {
        if (playStartTime > 0) {
            val duration = System.currentTimeMillis() - playStartTime
            if (duration > 1000) {
                val pageName = if (mVideosSelector.isSelected) localPageName else cloudPageName
                OblatixLog.log(PageActionEvent(pageName, 2, duration))
            }
            playStartTime = 0
        }

        if (!fromPreviewBack) {
            updateLatestPlayTime()
        }

        setPlaybackType(HISTORY_PLAYBACK)
        playbackListener?.refreshTimeLineStartStopTime(recordData.localFiles,localCalendar.timeInMillis,latestLocalTime)
        (playbackViewVHListener as? YsPlaybackViewHolder)?.hideAllVideoViewTips()

        if (!checkDeviceAvailable()) {
            playbackViewVHListener?.changeTvErrorViewStatus(HISTORY_PLAYBACK)
            return
        }

        if (!presenter.isLocalLoaded()){
            loadLocalVideos()
        } else if (!recordData.localFiles.isEmpty()) {
            if(YsPlaybackPlugin.playbackStaticInfo.playbackStatus == PlaybackStatus.PlaybackFinish) {
                showCompletedLayout(HISTORY_PLAYBACK)
            } else {
                onScrollToTime(latestLocalTime, HISTORY_PLAYBACK)
            }
        } else {
            LogUtil.debugLog(TAG, "switchToLocalLayout cloudFiles is empty")
            requestErrorViewFocus(HISTORY_PLAYBACK)
        }
        (playbackViewVHListener as? YsPlaybackViewHolder)?.switchTab(HISTORY_PLAYBACK)

        if (playbackListener != null && playbackListener!!.isPlaybackOn()) {
            playStartTime = System.currentTimeMillis()
            OblatixLog.log(PageActionEvent(localPageName, 1))
        }

        playbackViewVHListener?.changeTvErrorViewStatus(HISTORY_PLAYBACK)
    }

    fun requestErrorViewFocus(playbackType: PlaybackType) {
        playbackViewVHListener?.requestTvErrorViewFocus(playbackType)
    }

    fun requestTvNoPlaybackPermissionFocus() {
        playbackViewVHListener?.requestTvNoPlaybackPermissionFocus()
    }

    fun setAutoPlay(auto: Boolean){
        this.autoPlayback = auto
    }

    override fun setPlaybackListener(listener: YsPlaybackCallback?) {
        this.playbackListener = listener
    }

    /**
     * Writes the shared playback type first, because the tab focus update reads it back.
     */
    fun setPlaybackType(playbackType: PlaybackType) {
        YsPlaybackPlugin.playbackStaticInfo.playbackType = playbackType
        updateTvTabFocused()
    }

    override fun setPlaybackVHListener(listener: YsPlaybackViewVHInterface?) {
        this.playbackViewVHListener = listener
    }

    fun updateTvTabFocused() {
        (playbackViewVHListener as? YsPlaybackViewHolder)
            ?.updateTvTabFocused(YsPlaybackPlugin.playbackStaticInfo.playbackType)
    }

    fun showPasswordErrorView() {
        if (playbackViewVHListener is YsPlaybackViewHolder
            && YsPlaybackPlugin.playbackStaticInfo.playbackStatus == PlaybackStatus.PlaybackPassword) {
            (playbackViewVHListener as YsPlaybackViewHolder).requestPasswordErrorViewFocus()
        }
    }

    /**
     * Every click goes to onClick. Swiping upward on either title bar (direction 3) asks the
     * callback to scroll up, and both titles are drawn in fake bold.
     */
    fun initView() {
        mVideosSelector.setOnClickListener(this)
        mCloudListBtn.setOnClickListener(this)
        mFilterBtn.setOnClickListener(this)
        mCloudRecordTitle.setOnClickListener(this)
        mLocalRecordTitle.setOnClickListener(this)
        mCloudSpaceBtn.setOnClickListener(this)

        val flipTouchListener = FlipTouchListener()
        flipTouchListener.setListener(object : FlipTouchListener.FlipTouchListenerInterface {
            override fun onMove(direction: Int) {
                if (direction == 3) {
                    playbackListener?.onScrollUp(true)
                }
            }
        })
        mCloudTitleLayout.setOnTouchListener(flipTouchListener)
        mLocalTitleLayout.setOnTouchListener(flipTouchListener)

        val cloudTextPaint = mCloudRecordTitle.paint
        cloudTextPaint.isFakeBoldText = true

        val localTextPaint = mLocalRecordTitle.paint
        localTextPaint.isFakeBoldText = true

        if(isBlueThemeOn()) {
            mVideosSelector.setImageResource(R.drawable.playback_component_videos_blue_selector)
        }

    }

    /**
     * A missing filter, or one that produces empty JSON, falls back to a plain load. Otherwise the
     * method marks the filtered state before the device check, so an unavailable device still
     * leaves isLocalFilter set.
     */
    fun loadFilteredLocalVideos(filterData: CommonFilterData?) {
        if(filterData == null) {
            loadLocalVideos()
            return
        }
        val filterJson: String? = FilterUtil.getLocalFilterJson(filterData)
        if (TextUtils.isEmpty(filterJson)) {
            loadLocalVideos()
            return
        }
        LogUtil.debugLog(TAG, "local filter $filterJson")
        isLocalFilter = true
        YsPlaybackPlugin.playbackStaticInfo.hasLocalFile = false
        showSearchDate(localCalendar, HISTORY_PLAYBACK)

        if (!checkDeviceAvailable()) {
            return
        }
        showLabelInfo("", HISTORY_PLAYBACK)

        presenter.loadLocalFilterVideo(localCalendar, filterJson!!)
    }

    override fun onPlayWindowVerticalDragStatusChange(flag: Int, playWindowType: Int) {
    }

    /**
     * Tip shown when playback has run past the last recording of the selected day.
     */
    fun showCompletedLayout(playbackType: PlaybackType) {
        LogUtil.debugLog(TAG, "showShareEmpty, playbackType $playbackType")
        val emptyView: View = LayoutInflater.from(context).inflate(
            R.layout.playback_videolist_complete_layout,
            null
        )
        val tvNoVideos: TextView = emptyView.findViewById(R.id.tv_no_videos)
        if (playbackType == CLOUD_PLAYBACK) {
            tvNoVideos.text = context.getString(
                R.string.playback_tv_complete_videos_tips,
                shortDayFormat.format(Date(cloudCalendar.timeInMillis))
            )
        } else {
            tvNoVideos.text = context.getString(
                R.string.playback_tv_complete_videos_tips,
                shortDayFormat.format(Date(localCalendar.timeInMillis))
            )
        }
        showTvErrorView(emptyView, playbackType)
    }

    fun showTvErrorView(view: View,playbackType: PlaybackType) {
        this.playbackViewVHListener?.showTvErrorView(view, playbackType)

    }

    /**
     * Replaces the device and record data and recomputes the derived status, then builds a new
     * presenter for the new data; the calendars and cached lists are kept.
     */
    override fun updateInfo(
            playDataInfo: IPlayDataInfo,
            superPlayDataInfo: IPlayDataInfo?,
            playbackRecordData: YsPlaybackRecordData,
    ) {

        this.playDataInfo = playDataInfo
        this.superPlayDataInfo = superPlayDataInfo
        this.recordData = playbackRecordData
        refreshPlaybackStatus()

        this.presenter = YsPlaybackBusPresenter(
                playerActivity,
                this,
                playDataInfo,
                superPlayDataInfo,
                playbackRecordData
        )
    }

    /**
     * Starts from the first cloud recording when the record data reports a start time above 0.
     */
    override fun quickPlayback() {
        val cloudScrollToTime = recordData.getTotalStartTime(CLOUD_PLAYBACK)
        if (cloudScrollToTime > 0) {
            scrollToTime(cloudScrollToTime, CLOUD_PLAYBACK)
            onScrollToTime(cloudScrollToTime, CLOUD_PLAYBACK)
        }
    }

    /**
     * Does nothing when both lists are empty. A time at or after the last recording's end on
     * today's date resets the latest time to the first file and switches to live; on an earlier
     * day it shows the completed view. Otherwise it plays the file at or after the time, starting
     * no earlier than that file; for example, 10:00 with the next file at 10:05 starts at 10:05.
     */
    override fun onScrollToTime(time: Long, playbackType: PlaybackType) {
        LogUtil.debugLog(TAG, "onScrollToTime. time $time")
        playbackListener?.showPlaybackPlugin()

        if ((!recordData.cloudFiles.isEmpty() || !recordData.localFiles.isEmpty())) {
            if(time>=recordData.getTotalEndTime(playbackType)){
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = time
                if(isToday(calendar)) {
                    //提示切换直播
                    ToastUtils.showShort(R.string.playback_tv_live_tips)
                    if(playbackType == CLOUD_PLAYBACK && !recordData.cloudFiles.isEmpty()) {
                        latestCloudTime = recordData.cloudFiles.first().startTime
                        YsPlaybackPlugin.playbackStaticInfo.osdTime = latestCloudTime
                        LogUtil.i(
                                TAG,
                                "onScrollToTime latestCloudTimeMill = " + latestCloudTime + ",YsPlaybackPlugin.playbackStaticInfo.osdTime=" + YsPlaybackPlugin.playbackStaticInfo.osdTime
                        )
                    } else if(playbackType == HISTORY_PLAYBACK && !recordData.localFiles.isEmpty()) {
                        latestLocalTime = recordData.localFiles.first().startTime
                        YsPlaybackPlugin.playbackStaticInfo.osdTime = latestLocalTime
                    }
                    YsPlaybackPlugin.playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackNone
                    playbackListener?.showLivePlayPlugin()
                } else {
                    playbackViewVHListener?.onVideoComplete(time,playbackType)
                    showCompletedLayout(playbackType)
                }
            }else{
                val cloudFile = recordData.timeAfterCloudFile(playbackType, time)
                if (cloudFile!=null) {
                    LogUtil.debugLog(TAG, "onScrollToTime. cloudFile startTime " + cloudFile.startTime)
                    val startTime = if (time < cloudFile.startTime) {
                        cloudFile.startTime
                    } else time

                    startPlaybackAt(
                        startTime,
                        playbackType,
                        cloudFile.cloudType,
                        cloudFile.checksum
                    )
                }else {
                    playbackViewVHListener?.onNoRecord(time,playbackType)
                }
            }

        }
    }

    override fun scrollToTime(time: Long, playbackType: PlaybackType, withScroll: Boolean) {
    }

    /**
     * An explicit day sets both calendars and marks the request so the next successful load starts
     * at that day. The cached first lists are dropped and the SD status refreshed before choosing
     * a layout.
     */
    override fun loadVideoList(calendar : Calendar?, dayPlay: Boolean) {

        if (calendar != null) {
            this.hasCalendar = true
            this.dayPlay = dayPlay
            cloudCalendar.timeInMillis = calendar.timeInMillis
            localCalendar.timeInMillis = calendar.timeInMillis
        }

        if (mCloudListLatest != null) {
            mCloudListLatest!!.clear()
            mCloudListLatest = null
        }
        if (mLocalListLatest != null) {
            mLocalListLatest!!.clear()
            mLocalListLatest = null
        }

        checkSDStatus()

        // With no SD card, cloud status -1 and both sources enabled, only the no-storage views are
        // shown and nothing loads.
        if (sdCardStatus == "9" && cloudStatus == -1 && (localEnable && cloudEnable)) {
            showNoStorageLayout(HISTORY_PLAYBACK)
            showNoStorageLayout(CLOUD_PLAYBACK)
        } else {
            if (playbackListener != null && playbackListener!!.isPlaybackOn()) {
                autoPlayback = true
            }
            // Cloud status -2 or disabled cloud hides the selector and goes local; otherwise
            // localFirst picks which side opens.
            if (cloudEnable && cloudStatus != -2) {
                if (localFirst) {
                    enterLocalLayout()
                } else {
                    showFlutterLayout()
                }
            } else {
                mVideosSelector.visibility = View.GONE
                enterLocalLayout()
            }
        }
    }

    /**
     * Returns false when it closed the filter dialog, so the back press is used up; true lets the
     * caller handle it.
     */
    override fun onBackPressed(): Boolean {
        if (mFilterPopupView != null) {
            mFilterPopupView?.release()
            mFilterPopupView = null
            return false
        }
        return true
    }

    /**
     * Restarts page-stay timing when playback is showing and no timing is running.
     */
    override fun onStart() {

        if(playbackListener?.isPlaybackOn() == true && playStartTime == 0L) {
            playStartTime = System.currentTimeMillis()
            val pageName = if (mVideosSelector.isSelected) localPageName else cloudPageName
            OblatixLog.log(PageActionEvent(pageName, 1))
        }
    }

    /**
     * Ends page-stay timing with the same one-second minimum as the tab switches, then stops the
     * presenter.
     */
    override fun onStop() {
        if (playStartTime > 0) {
            val duration = System.currentTimeMillis() - playStartTime
            if (duration > 1000) {
                val pageName = if (mVideosSelector.isSelected) localPageName else cloudPageName
                OblatixLog.log(PageActionEvent(pageName, 2, duration))
            }
            playStartTime = 0
        }
        presenter.onStop()
    }

    /**
     * Only marks the holder released; the delayed local load checks this flag.
     */
    override fun release() {
        released = true
    }

    override fun updateLivePlayBtnNeeded(needed: Boolean) {

    }

    override fun updateVerticalTimelineData(playbackType: PlaybackType, timelineScale: Double) {

        if (playbackType != CLOUD_PLAYBACK) {
            if (playbackType == HISTORY_PLAYBACK) {

            } else {

            }
        }
    }

    override fun getMainLayoutRealHeight(): Int {
        return mMainLayout.realHeight
    }

    override fun updateFooterSize() {}

    /**
     * Returns false, so the blue-theme branches in initView, showFilterEmpty and showCloudSpace
     * keep the default resources.
     */
    fun isBlueThemeOn():Boolean{
        return false
    }

}
