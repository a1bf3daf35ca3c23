/*
 * Builds the landscape playback control layer. It has a left slide-in menu with cloud and local
 * tabs over two YsPlaybackBusVideoListPage views in a non-scrolling pager, a second-level menu
 * host and a calendar host, a one-day timeline with a moving time label, and a bottom banner.
 * Playback status reaches statusChange, which routes to the on* hooks that reveal the timeline and
 * enable the speed and quality menus. refreshTvData builds the timeline and seeks the label, and
 * updateOsdTime then repositions it unless userSeeking holds it. A YsHandler runs delayed steps,
 * and checkSdIncompatible with markSdIncompatible keeps a persisted map that decides when the
 * banner appears.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.back.R
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.device.DeviceInfo
import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.playbackcomponent.data.PlaybackStatus
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.bus.YsPlaybackBusVideoListPage
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.timebar.TvTimeline
import com.videogo.playbackcomponent.widget.YsNoScrollViewPager
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerdata.device.PlayDataInfo
import com.videogo.playerdata.device.PlayDeviceManger
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalInfo
import com.videogo.util.LocalVariable
import com.videogo.widget.Utils

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Inflates playback_land_view into itself and acts as the item-click listener for both video-list
 * pages. Clicks and menu requests are forwarded to mListener from the base class, which also
 * supplies the calendar, speed and quality menu views.
 */
class YsPlaybackLandHolder constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : YsPlayCtrlViewHolderBase(context, attrs, defStyleAttr), View.OnClickListener,
    YsPlaybackBusVideoListPage.ItemClickListener {

    /**
     * The first-level menu panel; showTvMenuAnim and hideTvMenuAnim slide it on TRANSLATION_X, and
     * its visibility is what isFirstMenuVisible reports.
     */
    @BindView(R.id.tv_playback_left_layout)
    lateinit var tv_playback_left_layout:RelativeLayout

    @BindView(R.id.land_playback_ctrlview_down_bg_view)
    lateinit var playbackLandCtrlviewDownBgView:View

    @BindView(R.id.land_playback_back_text)
    lateinit var landPlaybackBackText:TextView

    /**
     * Holds the TvTimeline built by refreshTvData at child index 0; updateOsdTime, quickSeek and
     * refreshTimeLineStartStopTime cast getChildAt(0) to TvTimeline and read its day and video
     * bounds.
     */
    @BindView(R.id.fl_tv_timeline)
    lateinit var fl_tv_timeline: LinearLayout

    /**
     * Container of the moving time label; its leftMargin is recomputed by updateOsdTime and
     * quickSeek to line the label up with the timeline.
     */
    @BindView(R.id.ll_tv_osd)
    lateinit var ll_tv_osd: LinearLayout

    @BindView(R.id.tv_tv_osd)
    lateinit var tv_tv_osd: TextView

    /**
     * Tip shown after playback succeeds while showTips is set; handler message 1 hides it 3000 ms
     * later.
     */
    @BindView(R.id.tv_tv_pre_tips)
    lateinit var tv_tv_pre_tips: TextView

    /**
     * Host for one speed or quality menu view at a time; showSecondMenu clears it before adding.
     */
    @BindView(R.id.fl_tv_second_menu)
    lateinit var fl_tv_second_menu: FrameLayout

    /**
     * Host for the calendar menu; kept apart from fl_tv_second_menu, and isCalendarVisible checks
     * only this one.
     */
    @BindView(R.id.fl_tv_second_menu_calendar)
    lateinit var fl_tv_second_menu_calendar: FrameLayout

    /**
     * Pages come from pagerList: page 0 is the cloud list when the cloud tab is visible, otherwise
     * the local list.
     */
    @BindView(R.id.vp_tv_menu)
    lateinit var vp_tv_menu: YsNoScrollViewPager

    @BindView(R.id.tv_tv_menu_tab_cloud)
    lateinit var tv_tv_menu_tab_cloud: TextView

    @BindView(R.id.tv_tv_menu_tab_local)
    lateinit var tv_tv_menu_tab_local: TextView

    @BindView(R.id.tv_live)
    lateinit var tv_live: TextView

    @BindView(R.id.ll_tv_playback_tips)
    lateinit var ll_tv_playback_tips: LinearLayout

    /**
     * Holds the banner inflated by showSdIncompatible; an empty container is treated everywhere as
     * "no banner to show".
     */
    @BindView(R.id.fl_bottom_black_list)
    lateinit var fl_bottom_black_list: FrameLayout
    /**
     * Created on first show and reused; showTvMenuAnim cancels hideAnimator before starting this
     * one.
     */
    private var showAnimator: Animator? = null
    /**
     * Created on first hide and reused; while it runs, onItemClick ignores item clicks.
     */
    private var hideAnimator: Animator? = null
    /**
     * Backing list for pagerAdapter; updatePlayDataInfo rebuilds it and must call
     * notifyDataSetChanged afterwards so the pager sees the new count.
     */
    val pagerList = ArrayList<View>()
    private val pagerAdapter = VideoListPagerAdapter()
    var cloudVideoList: YsPlaybackBusVideoListPage? = null
    var localVideoList: YsPlaybackBusVideoListPage? = null
    /**
     * Starts at 1; updatePlayDataInfo overwrites it from the play data, and only the value 1 makes
     * the cloud tab the default.
     */
    private var cloudStatus = 1
    /**
     * Formats the label text using the default locale and time zone.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss")
    /**
     * Set by refreshTvData and cleared by handler message 1. While true, onPlaybackSuccess shows
     * the tip instead of the timeline, and setOtherViewsVisible keeps the timeline and label
     * hidden.
     */
    var showTips = false
    private val dateFormat = SimpleDateFormat("MM-dd")
    /**
     * Created in init after ButterKnife.bind because its message handling touches the bound views.
     */
    private val handler: YsHandler
    /**
     * While true, updateOsdTime returns at once so the label stays where quickSeek put it. It is
     * cleared by the non-tip path of onPlaybackSuccess, by handler message 1 when a timeline
     * exists, and by resetUserSeeking.
     */
    private var userSeeking = false
    /**
     * 7 × 86,400,000 = 604,800,000 ms, which fits in Int; checkSdIncompatible compares it against
     * a Long time difference.
     */
    val SEVEN_DAYS_MILLION_SECONDS = 7 * 24 * 60 * 60 * 1000
    /**
     * Binding must come first so the lateinit views exist before the handler, the pages and the
     * adapter use them. Both pages get this holder as their click listener, and initEvents runs
     * last to attach tab listeners to bound views.
     */
    init {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.playback_land_view, this))
        YsPlaybackPlugin.playbackStaticInfo.addVMListener(this)
        handler = YsHandler(fl_tv_timeline)
        cloudVideoList = YsPlaybackBusVideoListPage(PlaybackType.CLOUD_PLAYBACK, context, this)
        localVideoList = YsPlaybackBusVideoListPage(PlaybackType.HISTORY_PLAYBACK, context, this)
        cloudVideoList!!.setBusVideoListListener(this)
        localVideoList!!.setBusVideoListListener(this)
        vp_tv_menu.adapter = pagerAdapter
        initEvents()
    }

    /**
     * Slides the panel from 0 to -200 dp over 400 ms. The panel only becomes GONE in
     * onAnimationEnd, so it stays visible and focusable while sliding out.
     */
    private fun hideTvMenuAnim() {
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(tv_playback_left_layout, View.TRANSLATION_X, 0f, CommonUtils.dip2px(
                    context,
                    -200f
            ).toFloat()).apply {
                duration = 400
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {}
                    override fun onAnimationEnd(animation: Animator?) {
                        tv_playback_left_layout.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator?) {}
                    override fun onAnimationStart(animation: Animator?) {}
                })
            }
        }
        // Cancelling the show animator stops it from fighting the hide slide when the menu is
        // toggled quickly.
        showAnimator?.cancel()
        hideAnimator?.start()
    }

    /**
     * Any type other than CLOUD_PLAYBACK falls through to the local list.
     */
    fun disableSpeedQualityMenuEnable(playbackType: PlaybackType) {
        if(playbackType == PlaybackType.CLOUD_PLAYBACK) {
            cloudVideoList?.setSpeedQualityMenuEnable(false)
        } else {
            localVideoList?.setSpeedQualityMenuEnable(false)
        }
    }

    /**
     * Returns 0 when the cloud tab, local tab or live button itself has focus, or when no tab is
     * selected. Otherwise it returns the focused item reported by the selected tab's page.
     */
    fun getFirstMenuFocusedItem(): Int {
        if (tv_tv_menu_tab_cloud.hasFocus() || tv_tv_menu_tab_local.hasFocus() || tv_live.hasFocus()) {
            return 0
        } else if (tv_tv_menu_tab_cloud.isSelected) {
            return cloudVideoList!!.getCurrentFocusedItem()
        } else if (tv_tv_menu_tab_local.isSelected) {
            return localVideoList!!.getCurrentFocusedItem()
        }
        return 0
    }

    /**
     * Reads only the first entry of the disk blacklist list. It returns null when the device info,
     * status info or list is missing, when the list is empty, or when the first entry is null.
     * checkSdIncompatible tests the result against "2".
     */
    fun getSdBlackLevel(deviceInfo: DeviceInfo?): String? {
        val diskBlackListLevel =
            deviceInfo?.getStatusInfo()?.getDiskBlackListLevel()
        var level: String? = null
        if (diskBlackListLevel != null && diskBlackListLevel.size != 0) {
            val levelFeature = diskBlackListLevel[0]
            if (levelFeature != null) {
                level = levelFeature.level
            }
        }
        return level
    }

    /**
     * Same lookup as getSdBlackLevel but returns whiteTfLevel of the first entry;
     * checkSdIncompatible skips the banner when this is "1".
     */
    fun getWhiteTfLevel(deviceInfo: DeviceInfo?): String? {
        val diskBlackListLevel =
            deviceInfo?.getStatusInfo()?.getDiskBlackListLevel()
        var level: String? = null
        if (diskBlackListLevel != null && diskBlackListLevel.size != 0) {
            val levelFeature = diskBlackListLevel[0]
            if (levelFeature != null) {
                level = levelFeature.whiteTfLevel
            }
        }
        return level
    }

    /**
     * Closes the second menu before sliding the first menu out, so focus moves back to the first
     * menu's items as it leaves.
     */
    fun hideAllMenu() {
        hideTvSecondMenu()
        hideTvMenuAnim()
    }

    /**
     * Hides the panel at once with no animation and clears focus held in both pages.
     */
    fun hideTvFirstMenu() {
        tv_playback_left_layout.visibility = View.GONE
        cloudVideoList?.clearMenuFocus()
        localVideoList?.clearMenuFocus()
    }

    /**
     * Both hosts are emptied and hidden. Focusability is restored before setItemFocus, because
     * focus cannot go to views that setFirstMenuFocus(false) made unfocusable.
     */
    fun hideTvSecondMenu() {
        fl_tv_second_menu.removeAllViews()
        fl_tv_second_menu.visibility = View.GONE
        fl_tv_second_menu_calendar.removeAllViews()
        fl_tv_second_menu_calendar.visibility = View.GONE
        setFirstMenuFocus(true)
        if (tv_tv_menu_tab_cloud.isSelected) {
            cloudVideoList?.setItemFocus()
        } else if (tv_tv_menu_tab_local.isSelected) {
            localVideoList?.setItemFocus()
        }
    }

    /**
     * Tab clicks pass byTouch = true, so selectMenuTab also notifies mListener. The focus
     * listeners repaint backgrounds so that the focused tab, or else the selected one, is
     * highlighted.
     */
    fun initEvents() {
        tv_tv_menu_tab_cloud.setOnClickListener {
            selectMenuTab(1, true)
            HikStat.onEvent(13735)
        }
        tv_tv_menu_tab_local.setOnClickListener {
            selectMenuTab(2, true)
            HikStat.onEvent(13736)
        }
        // Gaining focus highlights this tab and clears the other. Losing focus repaints both from
        // their isSelected state, so the selected tab stays blue.
        tv_tv_menu_tab_cloud.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                tv_tv_menu_tab_cloud.setBackgroundResource(R.drawable.playback_tv_blue_btn_bg)
                tv_tv_menu_tab_local.setBackgroundResource(R.drawable.playback_tv_menu_transparent_bg)
            } else {
                if (tv_tv_menu_tab_local.isSelected) {
                    tv_tv_menu_tab_local.setBackgroundResource(R.drawable.playback_tv_blue_btn_bg)
                } else {
                    tv_tv_menu_tab_local.setBackgroundResource(R.drawable.playback_tv_menu_transparent_bg)
                }
                if (tv_tv_menu_tab_cloud.isSelected) {
                    tv_tv_menu_tab_cloud.setBackgroundResource(R.drawable.playback_tv_blue_btn_bg)
                } else {
                    tv_tv_menu_tab_cloud.setBackgroundResource(R.drawable.playback_tv_menu_transparent_bg)
                }
            }
        }
        // Mirror of the cloud tab's focus handling; the blur branch is identical, so either tab
        // losing focus restores the selection colours.
        tv_tv_menu_tab_local.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                tv_tv_menu_tab_local.setBackgroundResource(R.drawable.playback_tv_blue_btn_bg)
                tv_tv_menu_tab_cloud.setBackgroundResource(R.drawable.playback_tv_menu_transparent_bg)
            } else {
                if (tv_tv_menu_tab_local.isSelected) {
                    tv_tv_menu_tab_local.setBackgroundResource(R.drawable.playback_tv_blue_btn_bg)
                } else {
                    tv_tv_menu_tab_local.setBackgroundResource(R.drawable.playback_tv_menu_transparent_bg)
                }
                if (tv_tv_menu_tab_cloud.isSelected) {
                    tv_tv_menu_tab_cloud.setBackgroundResource(R.drawable.playback_tv_blue_btn_bg)
                } else {
                    tv_tv_menu_tab_cloud.setBackgroundResource(R.drawable.playback_tv_menu_transparent_bg)
                }
            }
        }
        // The live button has no local handling; mListener decides what happens.
        tv_live.setOnClickListener {
            mListener?.onClick(tv_live)
        }
    }

    val isCalendarVisible: Boolean
        get() = fl_tv_second_menu_calendar.visibility == View.VISIBLE

    val isFirstMenuVisible: Boolean
        get() = tv_playback_left_layout.visibility == View.VISIBLE

    /**
     * True if either the speed/quality host or the calendar host is showing.
     */
    val isSecondMenuVisible: Boolean
        get() = fl_tv_second_menu.getVisibility() == View.VISIBLE || fl_tv_second_menu_calendar.getVisibility() == View.VISIBLE

    val isTimelineVisible: Boolean
        get() = fl_tv_timeline.getVisibility() == View.VISIBLE

    /**
     * Turns off speed and quality items in both pages, whatever tab is selected.
     */
    fun loadVideoDataFailed() {
        cloudVideoList?.setSpeedQualityMenuEnable(false)
        localVideoList?.setSpeedQualityMenuEnable(false)
    }

    /**
     * Forwards every click to mListener first, then records a stat event only for the back/name
     * text.
     */
    @OnClick(R.id.land_playback_back_text)
    override fun onClick(v: View?) {
        mListener?.onClick(v)
        when(v?.id) {
            R.id.land_playback_back_text -> {
                HikStat.onEvent(13236)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Item types 1, 2 and 3 open the calendar, speed and quality menus; any other value does
     * nothing. The type passed to mListener follows the selected tab (local → HISTORY_PLAYBACK,
     * otherwise CLOUD_PLAYBACK). A null menu from mListener is ignored by showCalendarMenu and
     * showSecondMenu.
     */
    override fun onItemClick(itemType: Int) {
        if (hideAnimator != null && hideAnimator!!.isRunning) {
            return
        }
        var playbackType = PlaybackType.CLOUD_PLAYBACK
        if (tv_tv_menu_tab_local.isSelected) {
            playbackType = PlaybackType.HISTORY_PLAYBACK
        }
        when(itemType) {
            1 -> {
                HikStat.onEvent(13731)
                showCalendarMenu(mListener?.getTvCalendarMenu(playbackType))
            }
            2 -> {
                HikStat.onEvent(13737)
                showSecondMenu(mListener?.getTvSpeedMenu(playbackType))
            }
            3 -> {
                HikStat.onEvent(13744)
                showSecondMenu(mListener?.getTvQualityMenu(playbackType))
            }
        }
    }

    /**
     * Picks the page from the global playbackType in playbackStaticInfo, not from the selected
     * tab.
     */
    override fun onPasswordError() {
        if(YsPlaybackPlugin.playbackStaticInfo.playbackType== PlaybackType.CLOUD_PLAYBACK) {
            cloudVideoList?.setSpeedQualityMenuEnable(false)
        } else {
            localVideoList?.setSpeedQualityMenuEnable(false)
        }
    }

    /**
     * Runs the full success path, so at non-default speeds the timeline still appears and the
     * menus are enabled.
     */
    override fun onPlayFast() {
        onPlaybackSuccess()
    }

    /**
     * statusChange routes PlaybackFinish, PlaybackTips and PlaybackPassword here; this holder does
     * nothing for them.
     */
    override fun onPlaybackCommonException() {

    }

    override fun onPlaybackFailed() {

    }

    override fun onPlaybackFinish() {

    }

    override fun onPlaybackPause() {

    }

    override fun onPlaybackStart() {

    }

    override fun onPlaybackStop() {

    }

    /**
     * With showTips set, the timeline stays hidden behind the tip and message 1 reveals it after
     * 3000 ms. Otherwise the label and timeline appear now and userSeeking is cleared so
     * updateOsdTime moves the label again. In both cases the current playback type's speed and
     * quality items are enabled.
     */
    override fun onPlaybackSuccess() {
        if(showTips) {
            tv_tv_pre_tips.visibility = View.VISIBLE
            val msg = Message()
            msg.what = 1
            handler.sendMessageDelayed(msg, 3000)
        } else {
            ll_tv_osd.visibility = View.VISIBLE
            fl_tv_timeline.visibility = View.VISIBLE
            userSeeking = false
        }
        if(YsPlaybackPlugin.playbackStaticInfo.playbackType== PlaybackType.CLOUD_PLAYBACK) {
            cloudVideoList?.setSpeedQualityMenuEnable(true)
        } else {
            localVideoList?.setSpeedQualityMenuEnable(true)
        }
    }

    override fun onRecordSuccess() {

    }

    override fun onRecordStop() {

    }

    /**
     * Looks the view up again by id; it is the same view as landPlaybackBackText.
     */
    override fun setDeviceName(deviceName: String?) {
        val nameText = findViewById<TextView>(R.id.land_playback_back_text)
        nameText.text = deviceName
    }

    /**
     * Called with false while a second-level menu is open, so D-pad focus cannot leave it for the
     * tabs, the live button or list items. Called with true when that menu closes.
     */
    fun setFirstMenuFocus(enablePlaybackType: Boolean) {
        tv_tv_menu_tab_cloud.isFocusableInTouchMode = enablePlaybackType
        tv_tv_menu_tab_cloud.isFocusable = enablePlaybackType
        tv_tv_menu_tab_local.isFocusableInTouchMode = enablePlaybackType
        tv_tv_menu_tab_local.isFocusable = enablePlaybackType
        tv_live.isFocusableInTouchMode = enablePlaybackType
        tv_live.isFocusable = enablePlaybackType
        cloudVideoList?.setAllViewFocusMode(enablePlaybackType)
        localVideoList?.setAllViewFocusMode(enablePlaybackType)
    }

    fun setItemFocus(playbackType: PlaybackType) {
        if(playbackType== PlaybackType.CLOUD_PLAYBACK) {
            cloudVideoList?.setItemFocus()
        } else {
            localVideoList?.setItemFocus()
        }
    }

    override fun setFecMode(correctMode: Int) {

    }

    override fun setFecViewShow(visible: Boolean) {

    }

    override fun updateCollect() {

    }

    /**
     * Rules when showing: the banner appears only if it has a child and the local tab is selected.
     * The label appears only if a timeline exists and the current type has files; for example
     * CLOUD_PLAYBACK with hasCloudFile false hides it. Hiding applies the value to everything
     * directly. showTips overrides all of this, keeping the timeline and label GONE.
     */
    fun setOtherViewsVisible(visibility: Int) {
        if(visibility == View.VISIBLE) {
            if(fl_bottom_black_list.childCount > 0 && tv_tv_menu_tab_local.isSelected) {
                fl_bottom_black_list.visibility = visibility
            } else {
                fl_bottom_black_list.visibility = View.GONE
            }
        } else {
            fl_bottom_black_list.visibility = visibility
        }
        ll_tv_playback_tips.visibility = visibility
        if(visibility == View.VISIBLE) {
            if(fl_tv_timeline.childCount > 0){
                if(YsPlaybackPlugin.playbackStaticInfo.playbackType== PlaybackType.CLOUD_PLAYBACK && YsPlaybackPlugin.playbackStaticInfo.hasCloudFile){
                    ll_tv_osd.visibility = visibility
                }else if(YsPlaybackPlugin.playbackStaticInfo.playbackType== PlaybackType.HISTORY_PLAYBACK && YsPlaybackPlugin.playbackStaticInfo.hasLocalFile){
                    ll_tv_osd.visibility = visibility
                }else{
                    ll_tv_osd.visibility = View.GONE
                }
            }else{
                ll_tv_osd.visibility = View.GONE
            }
        } else {
            ll_tv_osd.visibility = visibility
        }
        landPlaybackBackText.visibility = visibility
        if(showTips) {
            fl_tv_timeline.visibility = View.GONE
            ll_tv_osd.visibility = View.GONE
        }else{
            fl_tv_timeline.visibility = visibility
        }
    }

    /**
     * Sends the speed refresh to the page matching the global playback type.
     */
    override fun setPlaybackSpeedEnum() {
        if(YsPlaybackPlugin.playbackStaticInfo.playbackType== PlaybackType.CLOUD_PLAYBACK) {
            cloudVideoList?.setPlaybackSpeedEnum()
        } else {
            localVideoList?.setPlaybackSpeedEnum()
        }
    }

    /**
     * Only the local page receives the quality state.
     */
    override fun setQualityButton(qualityEnum: PlaybackQualityEnum) {
        localVideoList?.setQualityButton(qualityEnum)
    }

    override fun setSoundButton() {

    }

    /**
     * Inflates and adds a new banner on each call, and its close button marks the banner as
     * dismissed for good. The banner becomes visible only if the local tab is selected, with a
     * 10-second auto-dismiss; pending message 2 is removed first so the timer restarts. With the
     * cloud tab selected it stays hidden until selectMenuTab(2) shows it.
     */
    fun showSdIncompatible() {
        val blackListView = LayoutInflater.from(context).inflate(R.layout.playback_sd_black_list_layout, null)
        blackListView.findViewById<TextView>(R.id.close).setOnClickListener { markSdIncompatible(true) }
        fl_bottom_black_list.addView(blackListView)
        if (tv_tv_menu_tab_local.isSelected) {
            fl_bottom_black_list.visibility = View.VISIBLE
            handler.removeMessages(2)
            val msg = Message()
            msg.what = 2
            handler.sendMessageDelayed(msg, (10 * 1000).toLong())
        }
    }

    /**
     * Toggles the menu. Opening slides the panel in, hides the timeline, label, banner and name
     * through setOtherViewsVisible(GONE), and resets focus in the selected page. Closing also
     * closes any second-level menu.
     */
    fun showTvMenu() {
        if (!isFirstMenuVisible) {
            showTvMenuAnim()
            setOtherViewsVisible(View.GONE)
            if (tv_tv_menu_tab_cloud.isSelected) {
                cloudVideoList?.resetItemFocus()
            } else if (tv_tv_menu_tab_local.isSelected) {
                localVideoList?.resetItemFocus()
            }
        } else {
            hideTvSecondMenu()
            hideTvMenuAnim()
        }
    }

    /**
     * The panel is made VISIBLE after start because cancelling the hide animator also fires its
     * onAnimationEnd, which sets the panel GONE.
     */
    fun showTvMenuAnim() {
        if(showAnimator==null) {
            showAnimator = ObjectAnimator.ofFloat(tv_playback_left_layout, View.TRANSLATION_X, CommonUtils.dip2px(
                    context,
                    -200f
            ).toFloat(), 0f).apply {
                duration = 400
            }
        }
        hideAnimator?.cancel()
        showAnimator?.start()
        tv_playback_left_layout.visibility=View.VISIBLE
    }

    /**
     * Does nothing when neither tab is selected.
     */
    fun showVideoListChildMenu(menuId: Int) {
        if (tv_tv_menu_tab_cloud.isSelected) {
            cloudVideoList!!.showSecondMenu(menuId)
        } else if (tv_tv_menu_tab_local.isSelected) {
            localVideoList!!.showSecondMenu(menuId)
        }
    }

    /**
     * Maps the shared status to hooks. Start refreshes sound and speed. Success and Pause go to
     * onPlaybackSuccess and onPlaybackPause only at PLAY_RATE_0; at any other speed both call
     * onPlayFast. Finish, Tips and Password all go to onPlaybackCommonException, and other
     * statuses are ignored.
     */
    override fun statusChange() {
        when (YsPlaybackPlugin.playbackStaticInfo.playbackStatus) {
            PlaybackStatus.PlaybackStart -> {
                onPlaybackStart()
                setSoundButton()
                setPlaybackSpeedEnum()
            }
            PlaybackStatus.PlaybackSuccess -> {
                if(YsPlaybackPlugin.playbackStaticInfo.playbackSpeed == PlaybackSpeedEnum.PLAY_RATE_0){
                    onPlaybackSuccess()
                }else{
                    onPlayFast()
                }
            }
            PlaybackStatus.PlaybackFailed -> {
                onPlaybackFailed()
            }
            PlaybackStatus.PlaybackStop -> {
                onPlaybackStop()
            }
            PlaybackStatus.PlaybackFinish -> {
                onPlaybackCommonException()
            }
            PlaybackStatus.PlaybackPause -> {
                if(YsPlaybackPlugin.playbackStaticInfo.playbackSpeed == PlaybackSpeedEnum.PLAY_RATE_0){
                    onPlaybackPause()
                }else{
                    onPlayFast()
                }
            }
            PlaybackStatus.PlaybackTips -> {
                onPlaybackCommonException()
            }
            PlaybackStatus.PlaybackPassword -> {
                onPlaybackCommonException()
            }
            else -> {
            }
        }
    }

    /**
     * Selects a tab without byTouch, so mListener is not told about the switch.
     */
    fun switchTab(playbackType: PlaybackType) {
        if(playbackType== PlaybackType.CLOUD_PLAYBACK) {
            selectMenuTab(1)
        } else {
            selectMenuTab(2)
        }
    }

    /**
     * When osdTime is 0 the text is cleared and the margin reset to 15 dp. Before the day's start
     * or after its end, the label shows that bound, pinned at 15 dp or at screenWidth − 115 dp.
     * With no timeline both bounds stay 0, so any nonzero time takes the right-edge branch.
     */
    override fun updateOsdTime() {
        if (userSeeking) {
            return
        }
        val osdTime = YsPlaybackPlugin.playbackStaticInfo.osdTime
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = osdTime
        if (calendar.timeInMillis == 0L) {
            tv_tv_osd.text = ""
            (ll_tv_osd.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                Utils.dp2px(context, 15f)
        } else {
            var startTime: Long = 0
            var stopTime: Long = 0
            if (fl_tv_timeline.childCount > 0) {
                startTime = (fl_tv_timeline.getChildAt(0) as TvTimeline).videoDayStart
                stopTime = (fl_tv_timeline.getChildAt(0) as TvTimeline).videoDayEnd
            }
            if (startTime > calendar.timeInMillis) {
                tv_tv_osd.text = timeFormat.format(startTime)
                val params = ll_tv_osd.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = Utils.dp2px(context, 15f)
                ll_tv_osd.setLayoutParams(params)
            } else if (stopTime < calendar.timeInMillis) {
                val wPhone = LocalInfo.getInstance().screenWidth
                tv_tv_osd.text = timeFormat.format(stopTime)
                val params = ll_tv_osd.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = wPhone - Utils.dp2px(context, 115f)
                ll_tv_osd.setLayoutParams(params)
            } else {
                tv_tv_osd.text = timeFormat.format(calendar.timeInMillis)
                // Pixels per millisecond across one day: the view width minus two 15 dp side
                // margins and 100 dp, over 86,400,000 ms. At density 1 and width 1920: 1790 /
                // 86,400,000 ≈ 2.07e-5, so noon (43,200,000 ms past start) gives ≈ 895 + 15 = 910
                // px.
                val average =
                    1.0 * (getRight() - getLeft() - Utils.dp2px(context, 15f) * 2 - Utils.dp2px(
                            context,
                            100f
                    )) / (1000.0 * 3600 * 24)
                val params = ll_tv_osd.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin =
                    (average * (calendar.timeInMillis - startTime) + Utils.dp2px(
                            context,
                            15f
                    )).toInt()
                ll_tv_osd.setLayoutParams(params)
            }
        }
    }

    /**
     * A cloudStatus of -2 hides the cloud tab and leaves only the local page in the pager; any
     * other value keeps both pages in cloud-then-local order. The pages must be in place before
     * selectMenuTab picks a pager index.
     */
    override fun updatePlayDataInfo(playDataInfo: IPlayDataInfo, playbackType: PlaybackType) {
        if (playDataInfo.cloudStatus == -2) {
            tv_tv_menu_tab_cloud.visibility = View.GONE
            pagerList.clear()
            pagerList.add(localVideoList!!.mRootView)
        } else {
            tv_tv_menu_tab_cloud.visibility = View.VISIBLE
            pagerList.clear()
            pagerList.add(cloudVideoList!!.mRootView)
            pagerList.add(localVideoList!!.mRootView)
        }
        pagerAdapter.notifyDataSetChanged()
        cloudVideoList?.updatePlayDataInfo(playDataInfo, PlaybackType.CLOUD_PLAYBACK)
        localVideoList?.updatePlayDataInfo(playDataInfo, PlaybackType.HISTORY_PLAYBACK)
        cloudStatus = playDataInfo.cloudStatus
        val cloudExpireDay = playDataInfo.cloudExpireDay
        // Shared play data forces the cloud default unless the cloud tab is hidden.
        if (playDataInfo.isShare && cloudStatus != -2) {
            cloudStatus = 1
        }
        if (cloudStatus == 1) {
            selectMenuTab(1)
        } else {
            selectMenuTab(2)
        }
        // An explicit CLOUD or HISTORY type overrides the default. For example, cloudStatus 0 with
        // type CLOUD_PLAYBACK selects tab 2 and then tab 1, ending on cloud.
        if(playbackType== PlaybackType.CLOUD_PLAYBACK) {
            selectMenuTab(1)
        } else if(playbackType== PlaybackType.HISTORY_PLAYBACK) {
            selectMenuTab(2)
        }
        // Runs after the tab is chosen, because showSdIncompatible shows the banner only when the
        // local tab is selected.
        checkSdIncompatible()
    }

    /**
     * Tab 1 selects cloud; any other value selects local. The local pager index is 1 when the
     * cloud tab is visible and 0 when it is hidden, matching pagerList's order. Selecting cloud
     * hides the banner. Selecting local shows an existing banner and restarts its 10-second
     * auto-dismiss.
     */
    fun selectMenuTab(tab: Int, byTouch: Boolean = false) {
        if (tab == 1) {
            vp_tv_menu.setCurrentItem(0)
            tv_tv_menu_tab_cloud.setSelected(true)
            tv_tv_menu_tab_cloud.setBackgroundResource(R.drawable.playback_tv_blue_btn_bg)
            tv_tv_menu_tab_local.setSelected(false)
            tv_tv_menu_tab_local.setBackgroundDrawable(null)
            fl_bottom_black_list.visibility = View.GONE
            if (byTouch) {
                mListener?.intoTvCloud()
            }
        } else {
            tv_tv_menu_tab_cloud.setSelected(false)
            tv_tv_menu_tab_cloud.setBackgroundDrawable(null)
            tv_tv_menu_tab_local.setSelected(true)
            tv_tv_menu_tab_local.setBackgroundResource(R.drawable.playback_tv_blue_btn_bg)
            if (tv_tv_menu_tab_cloud.visibility == View.VISIBLE) {
                vp_tv_menu.setCurrentItem(1)
            } else {
                vp_tv_menu.setCurrentItem(0)
            }
            if (fl_bottom_black_list.childCount > 0) {
                fl_bottom_black_list.visibility = View.VISIBLE
                handler.removeMessages(2)
                val msg = Message()
                msg.what = 2
                handler.sendMessageDelayed(msg, (10 * 1000).toLong())
            }
            if (byTouch) {
                mListener?.intoTvLocal()
            }
        }
    }

    /**
     * Replaces any earlier calendar view and locks focus to it, so calls must be paired with
     * hideTvSecondMenu to give focus back.
     */
    fun showCalendarMenu(calendarMenu: View?) {
        if (calendarMenu == null) {
            return
        }
        fl_tv_second_menu_calendar.removeAllViews()
        fl_tv_second_menu_calendar.addView(calendarMenu)
        fl_tv_second_menu_calendar.visibility = View.VISIBLE
        setFirstMenuFocus(false)
    }

    /**
     * Compares year, month and day in the default time zone; the time of day is ignored.
     */
    fun isToday(calendar: Calendar): Boolean {
        val todayCalendar = Calendar.getInstance()
        return calendar[Calendar.YEAR] == todayCalendar[Calendar.YEAR] && calendar[Calendar.MONTH] == todayCalendar[Calendar.MONTH] && calendar[Calendar.DAY_OF_MONTH] == todayCalendar[Calendar.DAY_OF_MONTH]
    }

    /**
     * Always clears the old timeline and hides it and the label first. With null or empty files
     * the speed and quality items are disabled and nothing else changes. Otherwise a new
     * TvTimeline covers local midnight of the selected day. The starting point is midnight, or the
     * first file's start if later; a first file at 08:30 gives 08:30.
     */
    fun refreshTvData(cloudFiles: List<CloudFile>?, searchCalendarSelectedDay: Long) {
        fl_tv_timeline.removeAllViews()
        fl_tv_timeline.visibility = View.GONE
        ll_tv_osd.visibility = View.GONE
        if (cloudFiles == null || cloudFiles.isEmpty()) {
            localVideoList?.setSpeedQualityMenuEnable(false)
            cloudVideoList?.setSpeedQualityMenuEnable(false)
        } else {
            showTips = true
            val timeline = TvTimeline(context)
            fl_tv_timeline.addView(timeline)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = searchCalendarSelectedDay
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.MILLISECOND] = 0
            timeline.updateVideos(cloudFiles, calendar.timeInMillis)
            if (cloudFiles.first().startTime > calendar.timeInMillis) {
                calendar.timeInMillis = cloudFiles.first().startTime
            }
            // The check uses the start point, which is on the selected day or later.
            if (isToday(calendar)) {
                tv_tv_pre_tips.text = context.getString(R.string.playback_tv_tips_today)
            } else {
                tv_tv_pre_tips.text =
                    context.getString(R.string.playback_tv_tips, dateFormat.format(Date(searchCalendarSelectedDay)))
            }
            // The start point is stored as the shared osdTime and the label is moved there.
            // userSeeking then stays set, so ticks cannot move the label until playback success or
            // message 1 releases it.
            YsPlaybackPlugin.playbackStaticInfo.osdTime = calendar.timeInMillis
            tv_tv_osd.text = timeFormat.format(calendar.timeInMillis)

            quickSeek(calendar.timeInMillis)
            userSeeking = true
        }
    }

    /**
     * Clamps seekTime into the span between the timeline's firstVideoStartTime and
     * lastVideoStopTime. It then places the label with the same per-millisecond scale as
     * updateOsdTime, measured from videoDayStart plus a 15 dp margin. Setting userSeeking keeps
     * updateOsdTime from overriding this position.
     */
    fun quickSeek(seekTime: Long) {
        var startTime: Long = 0
        var endTime: Long = 0
        var startVideoEndTime: Long = 0
        var endVideoStartTime: Long = 0
        var seekTime = seekTime
        if (fl_tv_timeline.childCount > 0) {
            startTime = (fl_tv_timeline.getChildAt(0) as TvTimeline).videoDayStart
            endTime = (fl_tv_timeline.getChildAt(0) as TvTimeline).videoDayEnd
            startVideoEndTime = (fl_tv_timeline.getChildAt(0) as TvTimeline).firstVideoStartTime
            endVideoStartTime = (fl_tv_timeline.getChildAt(0) as TvTimeline).lastVideoStopTime
        }

        if (seekTime < startVideoEndTime) {
            seekTime = startVideoEndTime
        } else if (seekTime > endVideoStartTime) {
            seekTime = endVideoStartTime
        }

        userSeeking = true
        tv_tv_osd.text = timeFormat.format(seekTime)
        val average = 1.0 * (getRight() - getLeft() - Utils.dp2px(context, 15f) * 2 - Utils.dp2px(
                context,
                100f
        )) / (1000.0 * 3600 * 24)
        val params = ll_tv_osd.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin =
            (average * (seekTime - startTime).toDouble() + Utils.dp2px(context, 15f)).toInt()
        ll_tv_osd.setLayoutParams(params)
    }

    /**
     * Acts only when a timeline exists and files are non-empty. It refreshes the existing timeline
     * for local midnight of date, seeks the label, and stores seektime as osdTime before clamping,
     * so osdTime can differ from the label when seektime falls outside the recorded span.
     */
    fun refreshTimeLineStartStopTime(cloudFiles: List<CloudFile>?, date: Long, seektime: Long) {
        if (fl_tv_timeline.childCount > 0 && cloudFiles != null && !cloudFiles.isEmpty()) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = date
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.MILLISECOND] = 0
            (fl_tv_timeline.getChildAt(0) as TvTimeline).updateVideos(cloudFiles, calendar.timeInMillis)
            quickSeek(seektime)
            YsPlaybackPlugin.playbackStaticInfo.osdTime = seektime
        }
    }

    /**
     * Lets updateOsdTime move the label again after a seek.
     */
    fun resetUserSeeking() {
        userSeeking = false
    }

    /**
     * Replaces any earlier speed or quality view and locks first-menu focus until
     * hideTvSecondMenu.
     */
    fun showSecondMenu(secondMenu: View?) {
        if (secondMenu == null) {
            return
        }
        fl_tv_second_menu.removeAllViews()
        fl_tv_second_menu.addView(secondMenu)
        fl_tv_second_menu.visibility = View.VISIBLE
        setFirstMenuFocus(false)
    }

    /**
     * If the play data names a super device and channel, and the manager returns online data that
     * meets the share conditions, the banner check is skipped. Otherwise the banner is considered
     * only for non-shared data when the white level is not "1", storage status is not "2" and the
     * black level is "2".
     */
    fun checkSdIncompatible() {
        val incompatibleMap = GlobalVariable.PLAYBACK_SD_CARD_INCOMPATIBLE.get()
        val playDataInfo = YsPlaybackPlugin.playbackStaticInfo.playDataInfo
        val playSuperDeviceSerial = playDataInfo.playSuperDeviceSerial()
        val playSuperChannelNo = playDataInfo.playSuperChannelNo()
        var playDataInfoShare: IPlayDataInfo? = null
        if (playSuperDeviceSerial != null && playSuperChannelNo != null) {
            val playDataInfoTmp = PlayDeviceManger.INSTANCE.getPlayDataInfo(playSuperDeviceSerial, playSuperChannelNo)
            if (playDataInfoTmp != null && playDataInfoTmp.isOnline && (!playDataInfo.isShare || !playDataInfoTmp.isShare || playDataInfoTmp.deviceChannelNumber <= 0 || playDataInfoTmp.cameraInfo != null)) {
                playDataInfoShare = PlayDataInfo(playDataInfoTmp.deviceInfo, playDataInfo.cameraInfo)
            }
        }
        if(playDataInfoShare==null) {
            if (!playDataInfo.isShare && getWhiteTfLevel(playDataInfo.deviceInfo) != "1" && playDataInfo.deviceStorageStatus != "2" && getSdBlackLevel(
                            playDataInfo.deviceInfo
                    ) == "2") {
                // Stored values are one digit followed by a millisecond timestamp. Type 0, written
                // on auto-dismiss, shows the banner again once more than seven days have passed;
                // "0" plus a time eight days ago qualifies. Type 1, written when the user closes
                // it, never shows again. A missing key always shows it.
                if (incompatibleMap.containsKey("TF_ID_" + playDataInfo.playDeviceSerial)) {
                    val level = incompatibleMap["TF_ID_" + playDataInfo.playDeviceSerial]
                    val type: Int = (level!!.substring(0, 1)).toInt()
                    val time = (level.substring(1)).toLong()
                    if (type == 0 && Math.abs(Date().time - time) > SEVEN_DAYS_MILLION_SECONDS) {
                        showSdIncompatible()
                    }
                } else {
                    showSdIncompatible()
                }
            }
        }
    }

    /**
     * Writes "1" plus now when the user closes the banner and "0" plus now on auto-dismiss, then
     * saves the map. Removing the banner view empties the container, so selectMenuTab will not
     * show it again.
     */
    fun markSdIncompatible(disabledForever: Boolean) {
        val incompatibleMap = GlobalVariable.PLAYBACK_SD_CARD_INCOMPATIBLE.get()
        val playDataInfo = YsPlaybackPlugin.playbackStaticInfo.playDataInfo
        if (disabledForever) {
            HikStat.onEvent(18581)
            incompatibleMap["TF_ID_" + playDataInfo.playDeviceSerial] = "1" + Date().time
        } else {
            incompatibleMap["TF_ID_" + playDataInfo.playDeviceSerial] = "0" + Date().time
        }
        (GlobalVariable.PLAYBACK_SD_CARD_INCOMPATIBLE as LocalVariable<HashMap<String, String>>).set(incompatibleMap)
        fl_bottom_black_list.visibility = View.GONE
        fl_bottom_black_list.removeAllViews()
    }

    override fun updateOsdTimeStop(currentTime: Long) {
    }

    override fun updateTimeListStatus() {
    }

    /**
     * Serves views straight from pagerList; a page matches its object by identity. destroyItem
     * removes the view at position in the current list.
     */
    inner class VideoListPagerAdapter() : PagerAdapter() {

        override fun getCount(): Int {
            return pagerList.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(pagerList[position])
            return pagerList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(pagerList[position])
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
     * runs init. It reads and writes the outer holder's fields directly.
     */
    inner class YsHandler(playbackWindowHolder: LinearLayout) : Handler() {

        private val reference = WeakReference<LinearLayout>(playbackWindowHolder)
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            msg?.let {
                when(msg.what) {
                    // Ends the tip period: clears showTips, hides the tip, and shows the timeline.
                    // The label is shown and seeking released only if a timeline exists.
                    1 -> {
                        showTips = false
                        tv_tv_pre_tips.visibility = View.GONE
                        if (fl_tv_timeline.childCount > 0) {
                            ll_tv_osd.visibility = View.VISIBLE
                            userSeeking = false
                        }
                        fl_tv_timeline.visibility = View.VISIBLE
                    }
                    // Auto-dismisses the banner only if it still exists and the local tab is still
                    // selected. It marks type 0, so checkSdIncompatible may show the banner again
                    // after seven days.
                    2 -> {
                        if (fl_bottom_black_list.childCount > 0
                                && tv_tv_menu_tab_local.isSelected) {
                            markSdIncompatible(false)
                        }
                    }
                }
            }
        }
    }

    companion object
}
