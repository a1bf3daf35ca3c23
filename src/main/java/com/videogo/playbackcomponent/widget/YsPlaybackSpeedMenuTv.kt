/*
 * Builds a speed menu for TV as a plain view rather than a dialog: the caller takes rootView and
 * places it in its own hierarchy. Construction inflates the layout, attaches the adapter, lets
 * rows take focus and scrolls to the current speed. Rows handle their own clicks instead of
 * ListView item clicks, so D-pad focus lands on each row's TextView. Choosing a speed other than
 * the current one stores it and reports it to the listener.
 */
package com.videogo.playbackcomponent.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.util.CommonUtils

/**
 * @Description : TV回放速度菜单
 */
class YsPlaybackSpeedMenuTv (
    context: Context,
    private var playbackSpeed: PlaybackSpeedEnum,
    private val historySpeeds: Array<PlaybackSpeedEnum>,
    isLand :Boolean) {

    /**
     * Stays null until set; a click before then still changes playbackSpeed but reports nothing.
     */
    private var speedItemClickListener: OnHistorySpeedItemClickListener? = null

    val rootView: View
    private val speedList: ListView // 速度菜单

    init {
        // Inflated with no parent, so the caller must attach rootView before it is shown.
        rootView = LayoutInflater.from(context).inflate(R.layout.playback_component_speed_tv_layout, null)
        speedList = rootView.findViewById<View>(R.id.history_speed_list) as ListView
        speedList.setAdapter(HistorySpeedAdapter(context, historySpeeds))
        // Lets the focusable TextView inside each row receive D-pad focus instead of the list row
        // itself.
        speedList.setItemsCanFocus(true)
        // Linear search that selects the first index matching the current speed; with no match, no
        // selection is made.
        for (i in 0 until historySpeeds.size) {
            if (historySpeeds[i] == playbackSpeed) {
                speedList.setSelection(i)
                break
            }
        }
    }

    interface OnHistorySpeedItemClickListener {
        fun onSpeedItemClickListener(mScale:PlaybackSpeedEnum)
    }

    fun setOnHistorySpeedItemClickListener(onHistorySpeedItemClickListener: OnHistorySpeedItemClickListener) {
        this.speedItemClickListener = onHistorySpeedItemClickListener
    }

    inner class HistorySpeedAdapter(val context: Context,
                                    val speeds: Array<PlaybackSpeedEnum>) : BaseAdapter() {

        /**
         * Makes sure focus is requested only the first time the current speed's row is bound, so
         * later rebinds while scrolling do not pull focus back.
         */
        var focusRequested = false
        var itemHeight = CommonUtils.dip2px(context, 47f)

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
                view = LayoutInflater.from(context).inflate(R.layout.playback_component_speed_land_adapter_tv, null)
                holder = Holder(view)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as Holder
            }

            val pse = speeds[position]
            holder.speedTv.layoutParams.height = itemHeight
            holder.speedTv.text = when (pse) {
                PlaybackSpeedEnum.PLAY_RATE_0 -> {
                    context.getString(R.string.playback_component_normal_speed)
                }
                else -> {
                    context.getString(R.string.playback_component_speed, pse.getPlayRateStr())
                }
            }
            // The listener is replaced on every bind, so a recycled TextView always acts for the
            // position it now shows.
            holder.speedTv.setOnClickListener {
                // Choosing the speed already in use does nothing and fires no callback.
                if (playbackSpeed != speeds[position]) {
                    playbackSpeed = speeds[position]
                    speedItemClickListener?.onSpeedItemClickListener(playbackSpeed)
                }
            }
            // Example: if the current speed sits at index 2, the first bind of row 2 requests
            // focus and sets the flag, and every later bind skips this step.
            if (pse == playbackSpeed && !focusRequested){
                focusRequested = true
                holder.speedTv.requestFocus()
            }
            return view
        }

        inner class Holder(convertView: View) {

            @BindView(R2.id.speed_tv)
            lateinit var speedTv: TextView

            init {
                // Binds speedTv from this row's view before getView uses it.
                ButterKnife.bind(this, convertView)
            }
        }
    }
}
