/*
 * A share-option picker dialog that lists two fixed share targets and reports the tapped one to a
 * listener. In landscape it is a 200dp right-side panel; in portrait it is a full-width bottom
 * sheet. The constructor picks the theme and gravity and fills the option list. onCreate sizes the
 * window, sets margins and backgrounds, then binds the list to the inner adapter. Item taps
 * forward the matching enum to mListener, and every dismiss() also notifies it, so setListener
 * should be called before the dialog is shown.
 */
package com.videogo.playbackcomponent.ui.dialog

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
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.playbackcomponent.data.enumdef.PlaybackShareEnum
import com.videogo.util.CommonUtils

class ShareOptionDialog(context: Context, private val isLand: Boolean) :
    Dialog(context, if (isLand) R.style.RightTransparentDialog else R.style.BottomDialog),
    AdapterView.OnItemClickListener, View.OnClickListener {
    private var mListener: OnPopupDialogItemListener<PlaybackShareEnum>? = null
    private val shareOptionsList: ArrayList<PlaybackShareEnum> = ArrayList()

    /**
     * The insertion order fixes the list positions, so position 0 maps to SHARE_OBLATIX and
     * position 1 maps to SHARE_OTHER in both onItemClick and the adapter.
     */
    init {
        shareOptionsList.add(PlaybackShareEnum.SHARE_OBLATIX);
        shareOptionsList.add(PlaybackShareEnum.SHARE_OTHER)
        window?.setGravity(if (isLand) Gravity.RIGHT else Gravity.BOTTOM)
    }

    /**
     * The listener is told after the dialog closes by any path that calls dismiss(), including the
     * cancel button in onClick; a null listener simply gets no callback.
     */
    override fun dismiss() {
        super.dismiss()
        mListener?.onDialogDismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.share_options_cancel -> dismiss()
        }
    }

    /**
     * PlayIntervalItem is only the name of the type parameter here; setListener fixes it to
     * PlaybackShareEnum.
     */
    interface OnPopupDialogItemListener<PlayIntervalItem> {
        fun onPopupDialogClick(item: PlayIntervalItem)
        fun onDialogDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playback_component_shareoptions_layout)
        val window = window
        // wl is edited below and only takes effect when it is assigned back to window.attributes
        // after both orientation branches.
        val wl = window?.attributes
        val linearLayout = findViewById<View>(R.id.share_options_layout) as LinearLayout
        val layoutParams = linearLayout.layoutParams as FrameLayout.LayoutParams
        if (isLand) {
            // The landscape panel spans the full height with no outer margins and a translucent
            // black background on the whole layout.
            wl?.width = CommonUtils.dip2px(context, 200f)
            wl?.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.bottomMargin = 0
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            (findViewById<View>(R.id.share_options_layout) as LinearLayout).setBackgroundColor(
                context.resources.getColor(
                    R.color.black_70_color
                )
            )
        } else {
            // In portrait the sheet keeps a 10dp gap at the bottom and on both sides, and only the
            // list gets the dialog background drawable.
            wl?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.bottomMargin = CommonUtils.dip2px(context, 10f)
            layoutParams.leftMargin = CommonUtils.dip2px(context, 10f)
            layoutParams.rightMargin = CommonUtils.dip2px(context, 10f)
            findViewById<View>(R.id.share_options_list).setBackgroundResource(R.drawable.playback_component_dialog_bg)
        }
        (findViewById<View>(R.id.share_options_layout) as LinearLayout).layoutParams =
            layoutParams
        window?.attributes = wl
        // Landscape shows no cancel button and no row dividers, so the panel closes only through
        // other dismiss paths.
        if (isLand) {
            (findViewById<View>(R.id.share_options_cancel) as TextView).visibility = View.GONE
            (findViewById<View>(R.id.share_options_list) as ListView).dividerHeight = 0
        }
        (findViewById<View>(R.id.share_options_list) as ListView).adapter =
            ShareOptionsAdapter(
                context,
                shareOptionsList
            )
        (findViewById<View>(R.id.share_options_list) as ListView).onItemClickListener = this
        findViewById<View>(R.id.share_options_cancel).setOnClickListener(this)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Taps at positions beyond the option list are ignored rather than indexing out of range.
        if (position >= shareOptionsList.size) {
            return
        }
        mListener?.onPopupDialogClick(shareOptionsList[position])
    }

    fun setListener(listener: OnPopupDialogItemListener<PlaybackShareEnum>?) {
        this.mListener = listener
    }

    inner class ShareOptionsAdapter(
        private val context: Context,
        private val itemArray: List<PlaybackShareEnum>
    ) :
        BaseAdapter() {
        /**
         * Every row's text view is forced to this 58dp height, whichever row layout was inflated.
         */
        private val itemHeight: Int

        init {
            itemHeight = CommonUtils.dip2px(context, 58f)
        }

        override fun getCount(): Int {
            return itemArray.size
        }

        override fun getItem(position: Int): Any {
            return itemArray[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val holder: Holder
            var view: View
            // A new row uses the landscape or portrait layout and stores its Holder in the tag. A
            // recycled row reuses the Holder that was stored in its tag.
            if (null == convertView) {
                view =
                    if (this@ShareOptionDialog.isLand) LayoutInflater.from(context).inflate(
                        R.layout.playback_component_speed_land_adapter,
                        null
                    ) else LayoutInflater.from(context).inflate(
                        R.layout.playback_component_speed_adapter,
                        null
                    )
                holder = Holder(view)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as Holder
            }
            val screenItem: PlaybackShareEnum = itemArray[position]
            holder.itemTv.layoutParams.height = itemHeight
            // Any enum value other than these two gets an empty label.
            holder.itemTv.text = when (screenItem) {
                PlaybackShareEnum.SHARE_OBLATIX -> context.getString(R.string.playback_share_options_oblatix)
                PlaybackShareEnum.SHARE_OTHER -> context.getString(R.string.playback_share_options_other)
                else -> ""
            }
            return view
        }

        inner class Holder(view: View) {
            @BindView(R2.id.speed_tv)
            lateinit var itemTv: TextView

            init {
                // ButterKnife fills itemTv from the R2 speed_tv id, so both row layouts must
                // contain that view.
                ButterKnife.bind(this, view)
            }
        }
    }
}
