/*
 * Shows a playback-quality picker as a dialog, placed on the right edge in landscape and on the
 * bottom edge in portrait. The constructor picks the theme and gravity. onCreate inflates the
 * layout, binds the views, sets the window size and margins for the orientation, and fills the
 * list through the inner adapter, which marks the current quality as selected. Picking a different
 * quality reports it to the listener and then dismisses. Every dismissal, whether from cancel, a
 * pick or another path, also calls onDialogDismiss.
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
import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.util.CommonUtils

/**
 * qualitySelect is compared by identity with the entries of qualityArray, both to highlight its
 * row and to ignore taps on that row.
 */
class YsPlaybackQualityDialog(context: Context,
                              private var qualitySelect: PlaybackQualityEnum,
                              private val qualityArray: Array<PlaybackQualityEnum>,
                              private val isLand: Boolean) : Dialog(context, if (isLand) R.style.RightTransparentDialog else R.style.BottomDialog),
        AdapterView.OnItemClickListener,
        View.OnClickListener {
    /**
     * This is optional. While it is null, picks and dismissals are not reported to anyone.
     */
    private var listener: OnQualityDialogListener? = null

    @BindView(R2.id.history_speed_cancel)
    lateinit var mCancelTv: TextView
    @BindView(R2.id.history_speed_list)
    lateinit var qualityList: ListView
    @BindView(2131428265)
    lateinit var mQualityLayout: ViewGroup

    /**
     * Gravity is set at construction, before onCreate, so the window is anchored to the same edge
     * that the chosen theme expects.
     */
    init {
        window?.setGravity(if (isLand) Gravity.RIGHT else Gravity.BOTTOM)
    }

    /**
     * The listener runs after the base dismiss, so it hears about cancel taps, item picks and any
     * other way the dialog closes.
     */
    override fun dismiss() {
        super.dismiss()
        if (listener != null) {
            listener?.onDialogDismiss()
        }
    }

    @OnClick(R2.id.history_speed_cancel)
    override fun onClick(v: View?) {
        // Only the cancel id is handled, so clicks from any other view fall through and do
        // nothing.
        when (v?.id) {
            R.id.history_speed_cancel -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playback_component_speed_layout)
        ButterKnife.bind(this)
        // The window attributes are changed here and assigned back after the margins are set,
        // which is what makes the window use the new width and height.
        val params = window?.attributes
        val mQualityLayoutParams = mQualityLayout.layoutParams as FrameLayout.LayoutParams
        // In landscape the panel is 200dp wide, full height, has no margins and uses the
        // black_70_color background. In portrait it is full width, has 10dp bottom and side
        // margins, and the list gets the dialog background drawable instead.
        if (isLand) {
            params?.width = CommonUtils.dip2px(context, 200f)
            params?.height = ViewGroup.LayoutParams.MATCH_PARENT
            mQualityLayoutParams.bottomMargin = 0

            mQualityLayoutParams.leftMargin = 0
            mQualityLayoutParams.rightMargin = 0

            mQualityLayout.setBackgroundColor(context.getResources().getColor(R.color.black_70_color))
        } else {
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            mQualityLayoutParams.bottomMargin = CommonUtils.dip2px(context, 10f)
            mQualityLayoutParams.leftMargin = CommonUtils.dip2px(context, 10f)
            mQualityLayoutParams.rightMargin = CommonUtils.dip2px(context, 10f)
            qualityList.setBackgroundResource(R.drawable.playback_component_dialog_bg)
        }
        mQualityLayout.setLayoutParams(mQualityLayoutParams)
        window?.attributes = params
        // In landscape the cancel button is hidden and the list dividers are removed, so only the
        // rows are shown.
        if (isLand) {
            mCancelTv.visibility = View.GONE
            qualityList.dividerHeight = 0
        }
        qualityList.adapter = YsPlaybackQualityAdapter(context, qualityArray)
        qualityList.onItemClickListener = this
    }

    /**
     * Tapping the quality that is already selected returns early and leaves the dialog open. Any
     * other pick calls onItemClick first, and dismiss then calls onDialogDismiss, so the listener
     * gets them in that order.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (qualitySelect === qualityArray[position]) {
            return
        }
        if (listener != null) {
            listener?.onItemClick(qualityArray[position])
        }
        dismiss()
    }

    fun setQualityDialogListener(listener: OnQualityDialogListener?) {
        this.listener = listener
    }

    interface OnQualityDialogListener {
        fun onItemClick(quality: PlaybackQualityEnum)
        fun onDialogDismiss()
    }

    /**
     * This is an inner class so getView can read the dialog's isLand and qualitySelect. Its own
     * qualityArray parameter hides the dialog's field of the same name.
     */
    inner class YsPlaybackQualityAdapter(
            private val context: Context,
            private val qualityArray: Array<PlaybackQualityEnum>) : BaseAdapter() {
        /**
         * Every row is forced to 47dp high, whatever height the inflated layout declares.
         */
        private val itemHeight: Int = CommonUtils.dip2px(context, 47f)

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
            // Rows are reused through the Holder stored as the view's tag. isLand never changes
            // during the dialog's life, so a reused view always comes from the matching layout.
            if (convertView == null) {
                if (isLand) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.playback_component_speed_land_adapter, null)
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.playback_component_speed_adapter, null)
                }
                holder = Holder(convertView)
                convertView?.setTag(holder)
            } else {
                holder = convertView.tag as Holder
            }

            val quality = qualityArray[position]

            holder.speedTv.apply {
                layoutParams.height = itemHeight
                text = PlaybackQualityEnum.getString(quality)
                // The selected state lets the row's drawable or color state lists mark the current
                // quality.
                isSelected = quality === this@YsPlaybackQualityDialog.qualitySelect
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
