/*
 * Builds the quality list as a plain view for focus-driven navigation rather than as a dialog.
 * rootView inflates the TV layout, and init attaches the inner adapter, lets rows take focus and
 * moves the list to the current quality. Each row's text view gets a click listener that reports a
 * different quality to mListener. Clicking the current quality does nothing, and nothing here
 * hides or removes rootView.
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
import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.util.CommonUtils

class YsPlaybackQualityMenuTv(
        context: Context,
        private var qualitySelect: PlaybackQualityEnum,
        private val qualityArray: Array<PlaybackQualityEnum>,
        isLand: Boolean) {

    /**
     * It is inflated with a null parent, so its layout params come only from whatever view it is
     * later added to.
     */
    val rootView: View = LayoutInflater.from(context).inflate(R.layout.playback_component_speed_tv_layout, null)
    private var qualityList: ListView = rootView.findViewById(R.id.history_speed_list)
    private var mListener: OnQualityDialogListener? = null

    init {
        qualityList.adapter = YsPlaybackQualityAdapter(context, qualityArray)
        // This lets focus reach each row's TextView, which is where the click listener and
        // requestFocus live.
        qualityList.setItemsCanFocus(true)
        // The search uses identity. If no entry matches, no selection is set and the list stays at
        // its first row.
        for (i in qualityArray.indices) {
            if (qualityArray[i] === qualitySelect) {
                qualityList.setSelection(i)
                break
            }
        }
    }

    fun setQualityDialogListener(listener: OnQualityDialogListener) {
        this.mListener = listener
    }

    interface OnQualityDialogListener {
        fun onItemClick(quality: PlaybackQualityEnum)
    }

    inner class YsPlaybackQualityAdapter(
            private val context: Context,
            private val qualityArray: Array<PlaybackQualityEnum>) : BaseAdapter() {
        private val itemHeight: Int = CommonUtils.dip2px(context, 47f)
        /**
         * This flag is shared by all rows, so only the first bind of the selected row requests
         * focus. Later rebinds while scrolling do not pull focus back to it.
         */
        private var hasFocused = false

        override fun getCount(): Int {
            return qualityArray.size
        }

        override fun getItem(position: Int): Any {
            return qualityArray[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var convertView = convertView
            val holder: Holder
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.playback_component_speed_land_adapter_tv, null)
                holder = Holder(convertView)
                convertView?.tag = holder
            } else {
                holder = convertView.tag as Holder
            }

            val quality = qualityArray[position]

            holder.speedTv.apply{
                layoutParams.height = itemHeight
                text = PlaybackQualityEnum.getString(quality)
                // A new listener is set on every bind and captures the current position, so a
                // reused view always reports the row it now shows.
                setOnClickListener {
                    if (qualitySelect !== qualityArray[position]) {
                        mListener?.onItemClick(qualityArray[position])
                    }
                }

                // 当前选中项首次显示时获取焦点
                if (quality === qualitySelect) {
                    if (!hasFocused) {
                        hasFocused = true
                        requestFocus()
                    }
                }
            }

            return convertView!!
        }

        inner class Holder(convertView: View) {
            @BindView(R2.id.speed_tv)
            lateinit var speedTv: TextView

            init {
                ButterKnife.bind(this, convertView)
            }
        }
    }
}
