/*
 * Builds a TV-style side menu from an inflated layout with three rows: date, speed and quality.
 * The date row gets its click listener at construction. The speed and quality rows start
 * unfocusable and disabled, and gain listeners and focusability only through
 * setSpeedQualityMenuEnable, which setAllViewFocusMode drives from
 * YsPlaybackPlugin.playbackStaticInfo. Each row's isSelected flag marks the submenu in use. Clicks
 * and showSecondMenu set these flags and report an ITEM_TYPE_* code to mListener, and setItemFocus
 * later turns the selected flag back into focus. The speed and quality labels are refreshed
 * separately, from static info and from a passed enum.
 */
package com.videogo.playbackcomponent.ui.bus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.videogo.back.R
import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.stat.HikStat

/**
 * 电视视频列表测菜单
 */
class YsPlaybackBusVideoListPage(playbackType: PlaybackType, context: Context, parent: ViewGroup) {

    /**
     * Codes handed to ItemClickListener.onItemClick, one for each menu row.
     */
    companion object {
        const val ITEM_TYPE_DATE = 1
        const val ITEM_TYPE_SPEED = 2
        const val ITEM_TYPE_QUALITY = 3
    }

    val mRootView: ViewGroup

    private var speedLayout: View
    private var qualityLayout: View
    private var dateLayout: View

    private var speedText: TextView
    private var qualityText: TextView

    /**
     * Quality row visibility last derived from play data; it is applied only in updatePlayDataInfo
     * and is overridden there for cloud playback.
     */
    private var qualityVisibility = View.GONE

    private var speedIcon: ImageView
    private var qualityIcon: ImageView

    val context: Context

    var mListener: ItemClickListener? = null

    interface ItemClickListener {
        fun onItemClick(type: Int)
    }

    init {
        // Inflated without attaching, so the caller must add mRootView to a parent itself.
        mRootView = LayoutInflater.from(context).inflate(R.layout.playback_tv_menu_item_view, parent, false) as ViewGroup
        this.context = context

        speedLayout = mRootView.findViewById(R.id.ll_playback_tv_select_speed)
        qualityLayout = mRootView.findViewById(R.id.ll_playback_tv_select_quality)
        dateLayout = mRootView.findViewById(R.id.ll_playback_tv_select_date)

        speedText = mRootView.findViewById(R.id.tv_speed)
        qualityText = mRootView.findViewById(R.id.tv_quality)

        speedIcon = mRootView.findViewById(R.id.iv_tv_speed)
        qualityIcon = mRootView.findViewById(R.id.iv_tv_quality)

        // Speed and quality rows cannot take focus or be used until
        // setSpeedQualityMenuEnable(true) runs.
        speedLayout.isFocusableInTouchMode = false
        speedLayout.isFocusable = false
        speedLayout.isEnabled = false

        qualityLayout.isFocusableInTouchMode = false
        qualityLayout.isFocusable = false
        qualityLayout.isEnabled = false

        // Cloud playback has no quality choice; updatePlayDataInfo applies the same rule again
        // when data changes.
        if (playbackType == PlaybackType.CLOUD_PLAYBACK) {//云视频不支持画质
            qualityLayout.visibility = View.GONE
        }

        initEvents()
    }

    fun setBusVideoListListener(listener: ItemClickListener) {
        mListener = listener
    }

    fun uploadUserActions(type: Int) {
        // Passes the given event id straight to HikStat.
        HikStat.onEvent(type)
    }

    /**
     * 清除所有选择项
     */
    fun clearMenuFocus() {
        dateLayout.clearFocus()
        speedLayout.clearFocus()
        qualityLayout.clearFocus()
        speedLayout.setSelected(false)
        qualityLayout.setSelected(false)
        dateLayout.setSelected(false)
    }

    fun getCurrentFocusedItem(): Int {
        // Checks speed, then quality, then date; if no row has focus it still returns the date id,
        // so the result is always a valid argument for showSecondMenu.
        if (speedLayout.hasFocus()) {
            return R.id.ll_playback_tv_select_speed
        } else if (qualityLayout.hasFocus()) {
            return R.id.ll_playback_tv_select_quality
        } else if (dateLayout.hasFocus()) {
            return R.id.ll_playback_tv_select_date
        }
        return R.id.ll_playback_tv_select_date
    }

    fun initEvents() {
        // Sets only the date row's click listener; calling it again replaces the listener with an
        // identical one.
        dateLayout?.setOnClickListener {
            speedLayout.isSelected = false
            qualityLayout.isSelected = false
            dateLayout.isSelected = true
            mListener?.onItemClick(ITEM_TYPE_DATE)
        }
    }

    /**
     * 重置item焦点
     */
    fun resetItemFocus() {
        // Focus moves to the date row and all three selected flags are cleared, so no submenu
        // stays marked.
        dateLayout.requestFocus()
        speedLayout.isSelected = false
        qualityLayout.isSelected = false
        dateLayout.isSelected = false
    }

    /**
     * 设置是否响应控件的焦点变化
     */
    fun setAllViewFocusMode(enable: Boolean) {
        // Speed and quality are enabled only when the current playback type actually has files:
        // cloud with hasCloudFile, or history with hasLocalFile. Passing change=false means that
        // disabling alters only the focus, enabled and click flags, and leaves icons, alpha and
        // listeners as they were.
        if (YsPlaybackPlugin.playbackStaticInfo.playbackType == PlaybackType.CLOUD_PLAYBACK
            && YsPlaybackPlugin.playbackStaticInfo.hasCloudFile) {//如果是云录像
            setSpeedQualityMenuEnable(enable, false)
        } else if (YsPlaybackPlugin.playbackStaticInfo.playbackType == PlaybackType.HISTORY_PLAYBACK
            && YsPlaybackPlugin.playbackStaticInfo.hasLocalFile) {//如果是本地录像
            setSpeedQualityMenuEnable(enable, false)
        } else {//如果是没有视频，则不可点击速度和画质
            setSpeedQualityMenuEnable(false, false)
        }
        // Date row focusability follows enable, whatever files exist.
        dateLayout?.isFocusableInTouchMode = enable
        dateLayout?.isFocusable = enable
        if (enable) {
            initEvents()
        }
    }

    /**
     * 重置item焦点
     */
    fun setItemFocus() {
        // Speed wins over quality, and quality over date, if several are selected. All flags are
        // cleared afterwards, so each selection is consumed by one call.
        if (speedLayout.isSelected) {
            speedLayout.requestFocus()
        } else if (qualityLayout.isSelected) {
            qualityLayout.requestFocus()
        } else if (dateLayout.isSelected) {
            dateLayout.requestFocus()
        }
        speedLayout.isSelected = false
        qualityLayout.isSelected = false
        dateLayout.isSelected = false
    }

    /**
     * 根据选择设置倍速按钮
     */
    fun setPlaybackSpeedEnum() {
        val playbackSpeed = YsPlaybackPlugin.playbackStaticInfo.playbackSpeed
        // PLAY_RATE_0 shows the generic speed label; any speed not listed keeps the current text.
        when (playbackSpeed) {
            PlaybackSpeedEnum.PLAY_RATE_0 ->
                speedText.text = context.getString(R.string.playback_tv_speed)
            PlaybackSpeedEnum.PLAY_RATE_4 ->
                speedText.text = context.getString(R.string.playback_tv_speed_4)
            PlaybackSpeedEnum.PLAY_RATE_8 ->
                speedText.text = context.getString(R.string.playback_tv_speed_8)
            PlaybackSpeedEnum.PLAY_RATE_16 ->
                speedText.text = context.getString(R.string.playback_tv_speed_16)
            PlaybackSpeedEnum.PLAY_RATE_32 ->
                speedText.text = context.getString(R.string.playback_tv_speed_32)
            else -> {
            }
        }
    }

    fun setQualityButton(qualityEnum: PlaybackQualityEnum) {
        // Only HD and balanced change the label; other values leave the previous text.
        when (qualityEnum) {
            PlaybackQualityEnum.QUALITY_HD -> {
                qualityText.text = context.getString(R.string.playback_tv_quality_hd)
            }
            PlaybackQualityEnum.QUALITY_BALANCED -> {
                qualityText.text = context.getString(R.string.playback_tv_quality_balance)
            }
            else -> {
            }
        }
    }

    /**
     * 设置二级菜单的显示
     */
    fun setSpeedQualityMenuEnable(enable: Boolean, change: Boolean = true) {
        // With enable true, this sets normal arrows, click listeners and full alpha. With enable
        // false and change true, it removes the listeners, dims the text to 0.5 and shows disabled
        // arrows. With enable false and change false, visuals and listeners are untouched.
        if (enable) {
            speedIcon.setImageResource(R.drawable.playview_tv_right_arrow)
            qualityIcon.setImageResource(R.drawable.playview_tv_right_arrow)

            this.speedLayout?.setOnClickListener {
                speedLayout.isSelected = true
                qualityLayout.isSelected = false
                dateLayout.isSelected = false
                mListener?.onItemClick(ITEM_TYPE_SPEED)
            }
            this.qualityLayout?.setOnClickListener {
                speedLayout.isSelected = false
                qualityLayout.isSelected = true
                dateLayout.isSelected = false
                mListener?.onItemClick(ITEM_TYPE_QUALITY)
            }
            speedText.alpha = 1f
            qualityText.alpha = 1f
        } else if (change) {
            this.speedLayout?.setOnClickListener(null)
            this.qualityLayout?.setOnClickListener(null)
            speedText.alpha = 0.5f
            qualityText.alpha = 0.5f
            speedIcon.setImageResource(R.drawable.playview_tv_right_arrow_dis)
            qualityIcon.setImageResource(R.drawable.playview_tv_right_arrow_dis)
        }
        // Runs in every branch, so a row disabled with change=false keeps its listener but cannot
        // be focused or clicked.
        speedLayout.isFocusableInTouchMode = enable
        speedLayout.isFocusable = enable
        speedLayout.isEnabled = enable
        speedLayout.isClickable = enable
        qualityLayout.isFocusableInTouchMode = enable
        qualityLayout.isFocusable = enable
        qualityLayout.isEnabled = enable
        qualityLayout.isClickable = enable
    }

    /**
     * 显示二级菜单
     */
    fun showSecondMenu(menuId: Int) {
        // Matches the row click listeners but is keyed by layout id, such as the value from
        // getCurrentFocusedItem. The quality and date branches also send a stat event, and an
        // unknown id does nothing.
        if (R.id.ll_playback_tv_select_speed == menuId) {
            speedLayout.isSelected = true
            qualityLayout.isSelected = false
            dateLayout.isSelected = false
            mListener?.onItemClick(ITEM_TYPE_SPEED)
        } else if (R.id.ll_playback_tv_select_quality == menuId) {
            speedLayout.isSelected = false
            qualityLayout.isSelected = true
            dateLayout.isSelected = false
            mListener?.onItemClick(ITEM_TYPE_QUALITY)
            HikStat.onEvent(13744)
        } else if (R.id.ll_playback_tv_select_date == menuId) {
            speedLayout.isSelected = false
            qualityLayout.isSelected = false
            dateLayout.isSelected = true
            mListener?.onItemClick(ITEM_TYPE_DATE)
            HikStat.onEvent(13731)
        }
    }

    fun updatePlayDataInfo(playDataInfo: IPlayDataInfo, playbackType: PlaybackType) {
        // Only supportLocalQuality == 1 shows the quality row; any other value hides it.
        qualityVisibility = if (playDataInfo.supportLocalQuality == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (playbackType == PlaybackType.CLOUD_PLAYBACK) {//云视频不支持画质
            qualityLayout.visibility = View.GONE
        } else {
            qualityLayout.visibility = qualityVisibility
        }
    }
}
