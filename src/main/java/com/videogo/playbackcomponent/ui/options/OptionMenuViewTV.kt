/*
 * Builds a list-based option menu from a layout that shows each option's string, marks the current
 * choice and reports taps to a listener. The constructor inflates the root view, binds views with
 * ButterKnife and then attaches the inner adapter. Call setListener afterwards to receive clicks.
 * Tapping the option that is already selected sends nothing.
 */
package com.videogo.playbackcomponent.ui.options

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.videogo.back.R
import com.videogo.util.CommonUtils

class OptionMenuViewTV(private val context: Context,private val isLand:Boolean,private val optionsList:ArrayList<OptionMenuEnum>,private val optionSelected : OptionMenuEnum? = null):
        AdapterView.OnItemClickListener {
    val rootView : View = LayoutInflater.from(context).inflate(R.layout.playback_shareoptions_land_layout, null)
    @BindView(R.id.shareoption_layout)
    lateinit var optionLayout: LinearLayout
    @BindView(R.id.shareoption_list)
    lateinit var optionList: ListView
    private var mListener: OnPopupViewItemListener<OptionMenuEnum>? = null

    interface OnPopupViewItemListener<T> {
        fun onPopupItemClick(item: T)
        fun onPopupDismiss()
    }

    /**
     * Binding must run before the adapter is set, because optionList is lateinit and filled in by
     * ButterKnife.
     */
    init {
        ButterKnife.bind(this,rootView)
        optionList.adapter = ShareOptionsAdapter(context,optionsList)
        optionList.onItemClickListener = this
    }

    fun setListener(listener: OnPopupViewItemListener<OptionMenuEnum>?) {
        mListener = listener
    }

    /**
     * Positions at or beyond the size of the options list are ignored silently.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        if(position<optionsList.size)
        {
            // Picking the current choice again returns without notifying. When optionSelected is
            // null, every tap gets through.
            if(optionsList[position] == optionSelected){
                return
            }
            mListener?.onPopupItemClick(optionsList[position])
        }
    }

    inner class ShareOptionsAdapter(private val context: Context,private val itemArray :List<OptionMenuEnum>) : BaseAdapter() {

        private var itemHeight = 0

        init {
            itemHeight = CommonUtils.dip2px(context, 58f)
        }

        override fun getCount(): Int {
            return itemArray.size
        }

        override fun getItem(position: Int): Any {
            return itemArray.get(position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses a recycled row when one is given, reading its Holder from the tag. Otherwise it
         * inflates the landscape or portrait row layout according to isLand and stores a new
         * Holder in the tag.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var view = convertView
            var holder: Holder
            if (view == null) {
                view = if(isLand){
                    LayoutInflater.from(context).inflate(R.layout.playback_component_speed_land_adapter, null)
                }else{
                    LayoutInflater.from(context).inflate(R.layout.playback_component_speed_adapter, null)
                }

                holder = Holder(view!!)
                view.tag = holder
            } else {
                holder = view.tag as Holder
            }
            val ome = itemArray.get(position)
            val itempTv = holder.itemTv
            // The height is set to 58dp on every bind, so recycled rows keep the same height
            // whatever the layout declares.
            itempTv.layoutParams.height = itemHeight
            itempTv.text = context.getString(ome.id)
            // The selected state is set or cleared on every bind, so a recycled row never keeps a
            // stale highlight.
            itempTv.isSelected = ome == optionSelected
            return view
        }

        inner class Holder(convertView :View){
            @BindView(R.id.speed_tv)
            lateinit var itemTv: TextView
            init {
                ButterKnife.bind(this, convertView)
            }
        }
    }
}
