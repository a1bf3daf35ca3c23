/*
 * Drives the playback toolbar of capture, record, fisheye, quality and backup buttons, enabling or
 * disabling them as the shared playback status changes. The init block inflates and binds the
 * layout and then registers the holder as a view-model listener. From then on, onStatusChange
 * reads YsPlaybackPlugin.playbackStaticInfo and dispatches to one of the per-state methods, after
 * which drag handling and backup visibility are applied in that order. Button clicks are forwarded
 * to the view-holder listener, while backup hints and popups are rationed through persisted
 * PlayDataVariable values.
 */
package com.videogo.playbackcomponent.ui.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.playbackcomponent.data.PlaybackStatus
import com.videogo.playbackcomponent.data.PlaybackViewModelInterface
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.bus.YsPlaybackCallback
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.util.PopupUtils
import com.videogo.playbackcomponent.widget.FlipTouchListener
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.stat.HikStat

/**
 * 操作控制相关holder
 *
 */
internal class YsPlaybackControlHolder(
    var playDataInfo: IPlayDataInfo,
    inflater: LayoutInflater,
    parent: ViewGroup
) : View.OnClickListener,
    YsCommonHolder(), PlaybackViewModelInterface {

    /**
     * These views are only usable after ButterKnife.bind runs in init, so no method that touches
     * them may be called before construction finishes.
     */
    @BindView(R2.id.capture_button)
    internal lateinit var capture_button: ImageButton

    @BindView(R2.id.record_button)
    internal lateinit var record_button: ImageButton

    @BindView(R2.id.fisheye_button)
    internal lateinit var fisheye_button: ImageButton

    @BindView(R2.id.quality_button)
    internal lateinit var quality_button: ImageButton

    @BindView(R2.id.backup_button)
    internal lateinit var backup_button: ImageButton

    @BindView(R2.id.backup_layout)
    internal lateinit var backup_layout: FrameLayout

    @BindView(R2.id.backup_reddot)
    internal lateinit var backupReddot: View
    /**
     * Holds the visibility that onPlaybackStart applies to the quality button during history
     * playback; init sets it from supportLocalQuality.
     */
    var visibleQuality: Int = View.GONE
    /**
     * Stays GONE until onSupportBackUp sets it; the backup layout, red dot, hint and popup all
     * depend on it being VISIBLE.
     */
    var visibleBackUp: Int = View.GONE
    /**
     * Assigned in init from the inflater and used later to inflate popups and read strings.
     */
    var context: Context

    /**
     * Used to check isPlaybackOn before any backup popup and to forward vertical swipes; when
     * null, popups are skipped and swipes do nothing.
     */
    var mPlaybackListener: YsPlaybackCallback? = null
    /**
     * Receives every button action; when null, clicks only record stats.
     */
    var mPlaybackViewVHListener: YsPlaybackViewVHInterface? = null

    @OnClick(
        R2.id.capture_button,
        R2.id.record_button,
        R2.id.fisheye_button,
        R2.id.quality_button,
        R2.id.backup_button
    )
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.capture_button -> {
                HikStat.onEvent(13157)
                mPlaybackViewVHListener?.onCapture()
            }
            R.id.record_button -> {//录像按钮逻辑
                HikStat.onEvent(13158)
                // The selected flag is not toggled by the click itself; it changes only when
                // onRecordSuccess or onRecordStop is called, so a record start that fails leaves
                // the button unselected.
                if (view.isSelected) {
                    mPlaybackViewVHListener?.onStopRecord()
                } else {
                    mPlaybackViewVHListener?.onStartRecord()
                }
            }
            R.id.fisheye_button -> {//鱼眼效果切换
                HikStat.onEvent(13159)
                mPlaybackViewVHListener?.showFecSelectView()
            }
            R.id.quality_button -> {//码流选择按钮
                mPlaybackViewVHListener?.showQualitySelectView()
            }
            R.id.backup_button -> {//后备按钮
                // Storing the current time makes the stored red-dot value non-zero, so
                // updateBackupVisibility never shows the dot again.
                if (backupReddot.visibility == View.VISIBLE) {
                    PlayDataVariable.CLOUDSPACE_BACKUP_REDDOT.set(System.currentTimeMillis())
                    backupReddot.visibility = View.GONE
                }
                mPlaybackViewVHListener?.onBackUp()
                HikStat.onEvent(13441)
            }
        }
    }

    /**
     * Applied after the status switch in onStatusChange, so while dragging it overrides whatever
     * enablement the current status set.
     */
    fun onDraging() {
        capture_button.isEnabled = false
        record_button.isEnabled = false
        fisheye_button.isEnabled = false
        quality_button.isEnabled = false
        backup_button.isEnabled = false
    }

    /**
     * 视频密码错误
     *
     */
    fun onPasswordError() {
        // Leaves all five buttons disabled; onStatusChange handles the password status through
        // onPlaybackCommonException instead.
        capture_button.isEnabled = false
        record_button.isEnabled = false
        fisheye_button.isEnabled = false
        quality_button.isEnabled = false
        backup_button.isEnabled = false
    }

    /**
     * 快速播放时禁用录像、抓拍和鱼眼
     *
     */
    fun onPlayFast() {
        // Reached for success or pause whenever the speed is not PLAY_RATE_0, so quality and
        // backup stay usable while the other three are disabled.
        capture_button.isEnabled = false
        record_button.isEnabled = false
        fisheye_button.isEnabled = false
        quality_button.isEnabled = true
        backup_button.isEnabled = true
    }

    /**
     * 通用报错时禁用录像、抓拍、鱼眼、码流和后备按钮
     *
     */
    fun onPlaybackCommonException() {
        capture_button.isEnabled = false
        record_button.isEnabled = false
        fisheye_button.isEnabled = false
        quality_button.isEnabled = false
        backup_button.isEnabled = false
    }

    fun onPlaybackFailed() {
        capture_button.isEnabled = false
        record_button.isEnabled = false
        fisheye_button.isEnabled = false
        quality_button.isEnabled = false
        backup_button.isEnabled = false
    }

    fun onPlaybackFinish() {
        capture_button.isEnabled = false
        record_button.isEnabled = false
        fisheye_button.isEnabled = false
        quality_button.isEnabled = false
        backup_button.isEnabled = false
    }

    /**
     * Because the last assignment wins, the backup button ends up enabled; only capture and
     * quality are also enabled.
     */
    fun onPlaybackPause() {
        capture_button.isEnabled = true
        record_button.isEnabled = false
        fisheye_button.isEnabled = false
        quality_button.isEnabled = true
        backup_button.isEnabled = false
        backup_button.isEnabled = true
    }

    fun onPlaybackStart() {
        capture_button.isEnabled = false
        record_button.isEnabled = false
        fisheye_button.isEnabled = false
        quality_button.isEnabled = true
        // Starting keeps everything except quality disabled until a success status arrives.
        backup_button.isEnabled = false
        //gone时不允许点击
        if (YsPlaybackPlugin.playbackStaticInfo
                .playbackType == PlaybackType.HISTORY_PLAYBACK
        ) {
            // Outside history playback the quality button is always hidden, whatever
            // visibleQuality holds.
            quality_button.visibility = visibleQuality
        } else {
            quality_button.visibility = View.GONE
        }
    }

    fun onPlaybackStop() {
        capture_button.isEnabled = false
        record_button.isEnabled = false
        fisheye_button.isEnabled = false
        quality_button.isEnabled = false
        backup_button.isEnabled = false
    }

    /**
     * Reached only for success at PLAY_RATE_0, the one path that enables all five buttons.
     */
    fun onPlaybackSuccess() {
        capture_button.isEnabled = true
        record_button.isEnabled = true
        fisheye_button.isEnabled = true
        quality_button.isEnabled = true
        backup_button.isEnabled = true
    }

    /**
     * These two methods alone flip the record button's selected state, which onClick reads to
     * choose between starting and stopping.
     */
    fun onRecordStop() {
        record_button.isSelected = false
    }

    fun onRecordSuccess() {
        record_button.isSelected = true
    }

    /**
     * 根据播放状态改变按钮的状态
     *
     */
    override fun onStatusChange() {
        // Example: status PlaybackPause at a speed other than PLAY_RATE_0 goes to onPlayFast,
        // which enables quality and backup. If draging is also true, onDraging then disables all
        // five buttons.
        when (YsPlaybackPlugin.playbackStaticInfo.playbackStatus) {
            PlaybackStatus.PlaybackStart -> {//播放开始
                onPlaybackStart()
            }
            PlaybackStatus.PlaybackSuccess -> {//播放成功，如果是倍速播放，就点击不了抓拍和录像
                if (YsPlaybackPlugin.playbackStaticInfo
                        .playbackSpeed == PlaybackSpeedEnum.PLAY_RATE_0
                ) {
                    onPlaybackSuccess()
                } else {
                    onPlayFast()
                }
            }
            PlaybackStatus.PlaybackFailed -> {//播放失败
                onPlaybackFailed()
            }
            PlaybackStatus.PlaybackStop -> {//停止回放
                onPlaybackStop()
            }
            PlaybackStatus.PlaybackFinish -> {//播放结束
                onPlaybackCommonException()
            }
            PlaybackStatus.PlaybackPause -> {//播放暂停
                if (YsPlaybackPlugin.playbackStaticInfo
                        .playbackSpeed == PlaybackSpeedEnum.PLAY_RATE_0
                ) {
                    onPlaybackPause()
                } else {
                    onPlayFast()
                }
            }
            PlaybackStatus.PlaybackPassword -> {
                onPlaybackCommonException()
            }
            PlaybackStatus.PlaybackTips -> {
                onPlaybackCommonException()
            }
            else -> {}
        }
        // This check runs after the when so that dragging overrides any status branch.
        if (YsPlaybackPlugin.playbackStaticInfo.draging) {
            onDraging()
        }
        // Runs on every status change, so the backup hint or popup checks are repeated each time;
        // each has its own guards against showing too often.
        updateBackupVisibility()
    }

    override fun onSoundChange() {
    }

    override fun onRecordChange() {
    }

    override fun onSpeedChange() {
    }

    override fun onOsdUpdate() {
    }

    /**
     * Also re-runs the red-dot and popup logic immediately, since the flag may arrive after the
     * last status change.
     */
    override fun onSupportBackUp() {
        visibleBackUp = View.VISIBLE
        updateBackupVisibility()
    }

    override fun onHasFullScreen() {
    }

    /**
     * 更新后备按钮状态
     *
     */
    fun updateBackupVisibility() {
        // On the history path the layout takes visibleBackUp. The red dot is only ever turned on
        // here, when the stored click time is still 0, and it is hidden only by a backup click.
        if (YsPlaybackPlugin.playbackStaticInfo.playbackType == PlaybackType.HISTORY_PLAYBACK) {//仅历史回放显示后备入口
            backup_layout.visibility = visibleBackUp
            if (visibleBackUp == View.VISIBLE) {
                //红点未被点击过时显示
                if ((PlayDataVariable.CLOUDSPACE_BACKUP_REDDOT.get() as Number).toLong() == 0L) {
                    backupReddot.visibility = View.VISIBLE
                    HikStat.onEvent(13440)
                }
            }
            //弹窗
            if (YsPlaybackPlugin.playbackStaticInfo.activatedBackup) {
                // activatedBackup picks which message is offered, the rationed backup tips popup
                // or the one-time try hint.
                showBackupPopup()
            } else {
                showBackupHint()
            }
        } else {
            backup_layout.visibility = View.GONE
        }
    }

    /**
     * 设置是否显示鱼眼视图
     *
     * @param visible 显示鱼眼视图
     */
    fun setFecViewShow(visible: Boolean) {
        // The selected state drives the button's selector drawable to mark whether the fisheye
        // view is showing.
        fisheye_button.isSelected = visible
    }

    /**
     * 当前设备支持的鱼眼模式设置到界面icon
     *
     * @param type
     */
    fun setFecMode(type: Int) {
        // Each supported mode value maps to its own selector drawable; any value outside 0 to 3, 8
        // and 9 falls back to the null selector.
        when (type) {
            0 -> {
                fisheye_button.setBackgroundResource(R.drawable.selector_fisheye_4ptz_btn)
            }
            1 -> {
                fisheye_button.setBackgroundResource(R.drawable.selector_fisheye_180_btn)
            }
            2 -> {
                fisheye_button.setBackgroundResource(R.drawable.selector_fisheye_360_btn)
            }
            3 -> {
                fisheye_button.setBackgroundResource(R.drawable.selector_fisheye_lat_btn)
            }
            8 -> {
                fisheye_button.setBackgroundResource(R.drawable.selector_fisheye_arc_btn)
            }
            9 -> {
                fisheye_button.setBackgroundResource(R.drawable.selector_fisheye_vertical_btn)
            }
            else -> {
                fisheye_button.setBackgroundResource(R.drawable.selector_fisheye_null_btn)
            }
        }
    }

    /**
     * 码流色svg切换
     *
     * @param streamType
     */
    fun setQualityButton(streamType: PlaybackQualityEnum) {
        // Only HD and balanced change the icon; any other quality leaves the previous background
        // in place.
        when (streamType) {
            PlaybackQualityEnum.QUALITY_HD -> {
                quality_button.setBackgroundResource(
                    R.drawable.playback_component_qualityhd_select
                )
            }
            PlaybackQualityEnum.QUALITY_BALANCED -> {
                quality_button.setBackgroundResource(
                    R.drawable.playback_component_qualitysd_select
                )
            }
            else -> {
            }
        }
    }

    fun setPlaybackListener(mPlaybackListener: YsPlaybackCallback?) {
        this.mPlaybackListener = mPlaybackListener
    }

    fun setPlaybackVHListener(mPlaybackVHListener: YsPlaybackViewVHInterface?) {
        this.mPlaybackViewVHListener = mPlaybackVHListener
    }

    fun showBackupHint() {
        // The hint is shown at most once across sessions, because its timestamp is persisted
        // before the popup is built and any value above 0 blocks later calls.
        if (mPlaybackListener == null || mPlaybackListener?.isPlaybackOn() != true) {
            return
        }
        if (visibleBackUp != View.VISIBLE) {
            return
        }
        if ((PlayDataVariable.CLOUDSPACE_BACKUP_POPUP.get() as Number).toLong() > 0L) {
            return
        }
        PlayDataVariable.CLOUDSPACE_BACKUP_POPUP.set(System.currentTimeMillis())
        val popupView =
            LayoutInflater.from(context).inflate(R.layout.playback_cloudspace_tips_layout, null)
        val tipsTv = popupView.findViewById<TextView>(R.id.tips_popup_tv)
        tipsTv.text = context.getString(R.string.playback_cloudspace_try)
        val triangleView = popupView.findViewById<View>(R.id.tips_popup_triangle)
        backup_button.post {//延后到按钮布局后再显示
            PopupUtils.showDownView(context, backup_button, triangleView, popupView)
        }
    }

    fun showBackupPopup() {
        // Locking the holder makes the read, check and increment of the tips counter happen as one
        // step for callers of this method.
        synchronized(this@YsPlaybackControlHolder) {
            if (mPlaybackListener == null || mPlaybackListener?.isPlaybackOn() != true) {
                return
            }
            if (visibleBackUp != View.VISIBLE) {
                return
            }
            // Example: a stored count of 2 passes the limit check, is written back as 3, and every
            // later call then returns at the check below.
            var tipsTimes = (PlayDataVariable.CLOUDSPACE_BACKUP_TIPS_TIMES.get() as Number).toInt()
            if (tipsTimes >= 3) {
                return
            }
            // The counter is only incremented once this check passes, so a call rejected here uses
            // up none of the three showings.
            if (!PopupUtils.needShowPopup(
                    playDataInfo,
                    PlayDataVariable.CLOUDSPACE_BACKUP_TIPS_LASTTIME,
                    true, 1, false
                )
            ) {
                return
            }
            PlayDataVariable.CLOUDSPACE_BACKUP_TIPS_TIMES.set(++tipsTimes)
            val popupView =
                LayoutInflater.from(context).inflate(R.layout.playback_cloudspace_tips_layout, null)
            val tipsTv = popupView.findViewById<TextView>(R.id.tips_popup_tv)
            tipsTv.text = context.getString(R.string.playback_backup_tips)
            val triangleView = popupView.findViewById<View>(R.id.tips_popup_triangle)
            backup_button.post {//延后到按钮布局后再显示
                PopupUtils.showDownView(context, backup_button, triangleView, popupView)
            }
        }

    }

    init {
        // The root view is inflated without attaching to the parent, so the caller must add
        // mRootView itself.
        mRootView = inflater.inflate(R.layout.playback_control_view, parent, false)
        // Binding must come before any access to the lateinit button fields below.
        ButterKnife.bind(this, mRootView)
        context = inflater.context

        // The fisheye button shows only when the device reports a wall or ceiling correction type
        // above 0 and more than one correction mode. For example, a wall type of 1 with a single
        // mode still hides it.
        fisheye_button.visibility =
            if ((playDataInfo.supportFecWallCorrectType() > 0 || playDataInfo.supportFecCeilingCorrectType() > 0)
                && playDataInfo.supportFecCorrectModeCount() > 1
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Only a supportLocalQuality of exactly 1 makes the quality button eligible to appear;
        // onPlaybackStart applies the value later.
        visibleQuality = if (playDataInfo.supportLocalQuality == 1) View.VISIBLE else View.GONE
        // Registration makes this holder receive onStatusChange and the other view-model callbacks
        // from the shared playback info.
        YsPlaybackPlugin.playbackStaticInfo.addVMListener(this)

        val touchListener = FlipTouchListener()
        touchListener.setListener(object : FlipTouchListener.FlipTouchListenerInterface {
            override fun onMove(direction: Int) {
                // Only directions 3 and 4 are forwarded, as scroll up and scroll down with true;
                // every other direction is ignored.
                when (direction) {
                    3 -> mPlaybackListener?.onScrollUp(true)
                    4 -> mPlaybackListener?.onScrollDown(true)
                }
            }
        })
        // The listener is set on the whole root view, so swipes that start anywhere on the toolbar
        // reach the flip handler.
        mRootView.setOnTouchListener(touchListener)
    }
}
