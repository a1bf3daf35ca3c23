/*
 * Shows the playback speeds in historySpeeds as a list and highlights the current one, laid out as
 * a 200dp right-side panel when isLand is true and as a bottom sheet otherwise. onCreate inflates
 * the layout, binds the views, sizes the window and margins for the chosen mode, and only then
 * attaches the adapter and the item-click handler. Tapping a speed that differs from the current
 * one stores it and reports it to the listener, and the dialog stays open. Every call to dismiss
 * also reports onDialogDismiss, so a listener set before the dialog is shown sees both events.
 */
package com.videogo.playbackcomponent.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils

/**
 * The theme is picked in the superclass call because a Dialog's style can only be given at
 * construction.
 */
class YsPlaybackSpeedDialog(
    context: Context,
    private var playbackSpeed: PlaybackSpeedEnum,
    private val historySpeeds: Array<PlaybackSpeedEnum>,
    private val isLand: Boolean
) : Dialog(
    context, if (isLand) {
        R.style.RightTransparentDialog
    } else {
        R.style.BottomDialog
    }
), AdapterView.OnItemClickListener, View.OnClickListener {

    @BindView(R2.id.history_speed_list)
    lateinit var historySpeedList: ListView

    @BindView(R2.id.history_speed_cancel)
    lateinit var mCancelTv: TextView // 取消

    @BindView(R2.id.play_back_speed_layout)
    lateinit var mSpeedLayout: ViewGroup

    private var speedItemClickListener: OnHistorySpeedItemClickListener? = null

    init {
        // The window exists once the Dialog constructor has run, so gravity can be set here:
        // landscape docks to the right edge, portrait to the bottom.
        window?.setGravity(if (isLand) Gravity.RIGHT else Gravity.BOTTOM)
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss, so the listener is told only once the dialog is closing; the
        // cancel button also reaches it through this method.
        speedItemClickListener?.onDialogDismiss()
    }

    @OnClick(R2.id.history_speed_cancel)
    override fun onClick(v: View) {
        // Only the cancel view acts; a click from any other view is ignored.
        if (v.id == R.id.history_speed_cancel) {
            // Records a stat event before closing.
            HikStat.onEvent(13172)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playback_component_speed_layout)
        // Must follow setContentView: the lateinit view fields are unset until ButterKnife finds
        // them in the inflated layout.
        ButterKnife.bind(this)
        val windowLayoutParams = window?.attributes
        val layoutParams = mSpeedLayout.layoutParams as FrameLayout.LayoutParams
        if (isLand) {
            windowLayoutParams?.width = CommonUtils.dip2px(context, 200F)
            // -1 is MATCH_PARENT, so the landscape panel is 200dp wide and spans the full height.
            windowLayoutParams?.height = -1
            layoutParams.bottomMargin = 0
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            mSpeedLayout.setBackgroundColor(context.resources.getColor(R.color.black_70_color))
        } else {
            windowLayoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // In portrait, 10dp margins on the left, right and bottom float the list card off the
            // screen edges.
            layoutParams.bottomMargin = CommonUtils.dip2px(context, 10F)
            layoutParams.leftMargin = CommonUtils.dip2px(context, 10F)
            layoutParams.rightMargin = CommonUtils.dip2px(context, 10F)
            historySpeedList.setBackgroundResource(R.drawable.playback_component_dialog_bg)
        }
        mSpeedLayout.layoutParams = layoutParams
        // The attributes are assigned back so the window picks up the new width and height.
        window?.attributes = windowLayoutParams
        if (isLand) {
            // The landscape panel has no cancel button and no dividers between rows.
            mCancelTv.visibility = View.GONE
            historySpeedList.dividerHeight = 0
        }
        // The adapter reads the outer playbackSpeed each time it binds a row, so the highlight
        // follows the field's current value.
        historySpeedList.adapter = HistorySpeedAdapter(context, historySpeeds)
        historySpeedList.setOnItemClickListener(this)
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, l: Long) {
        // Tapping the speed already in use is ignored and no callback fires.
        if (playbackSpeed == historySpeeds[position]) return
        playbackSpeed = historySpeeds[position]
        speedItemClickListener?.onSpeedItemClickListener(playbackSpeed)
    }

    interface OnHistorySpeedItemClickListener {
        fun onSpeedItemClickListener(mScale: PlaybackSpeedEnum)
        fun onDialogDismiss()
    }

    fun setOnHistorySpeedItemClickListener(onHistorySpeedItemClickListener: OnHistorySpeedItemClickListener) {
        this.speedItemClickListener = onHistorySpeedItemClickListener
    }

    inner class HistorySpeedAdapter(val context: Context,
                                    val speeds: Array<PlaybackSpeedEnum>) : BaseAdapter() {


        /**
         * Fixed 47dp row height, applied to every row's TextView in getView.
         */
        var itemHeight = CommonUtils.dip2px(context, 47F)

        override fun getCount(): Int {
            return speeds.size
        }

        override fun getItem(position: Int): Any {
            return speeds[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view: View
            val holder: Holder
            if (null == convertView) {
                // The row layout follows the dialog's isLand, matching the panel style chosen in
                // onCreate.
                view = if (isLand) {
                    LayoutInflater.from(context).inflate(R.layout.playback_component_speed_land_adapter, null)
                } else {
                    LayoutInflater.from(context).inflate(R.layout.playback_component_speed_adapter, null)
                }
                holder = Holder(view)
                view.tag = holder
            } else {
                view = convertView
                // A recycled row reuses the Holder stored in its tag instead of binding again.
                holder = view.tag as Holder
            }

            val pse = speeds[position]
            holder.speedTv.layoutParams.height = itemHeight
            // PLAY_RATE_0 gets the normal-speed label; every other value is formatted with its
            // getPlayRateStr text.
            holder.speedTv.text = when (pse) {
                PlaybackSpeedEnum.PLAY_RATE_0 -> {
                    context.getString(R.string.playback_component_normal_speed)
                }
                else -> {
                    context.getString(R.string.playback_component_speed, pse.getPlayRateStr())
                }
            }
            // The selected state drives the row's highlight; only the row equal to playbackSpeed
            // is selected.
            holder.speedTv.isSelected = (pse == playbackSpeed)
            return view
        }

        inner class Holder(convertView: View) {

            @BindView(R2.id.speed_tv)
            lateinit var speedTv: TextView

            init {
                // Binds speedTv from this row's view, so it must run before getView touches the
                // holder.
                ButterKnife.bind(this, convertView)
            }
        }
    }
}
