/*
 * Builds a tappable title row for a filter attribute. The text is looked up with FilterKeyString
 * from the item's name and drawn in fake bold. A click reports the stored tag to the listener, and
 * viewSelected switches the text between a selected size and an unselected size.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.videogo.back.R
import com.videogo.playbackcomponent.data.filter.CommonFilterItem

class FilterTitleView(private val context: Context, mItem:CommonFilterItem) {
    lateinit var titleTv:TextView
    val mRootView:ViewGroup= LayoutInflater.from(context).inflate(R.layout.filter_attr_title_view,null)as ViewGroup
    private var listener:FilterTitleViewListener?=null
    /**
     * Stays -1 until setTag is called, so earlier clicks report -1.
     */
    private var tag=-1

    init {
        titleTv=mRootView.findViewById(R.id.title_tv)as TextView
        // A name with no resource shows as empty text.
        titleTv.text=FilterKeyString.getStringFromKey(context,mItem.name)
        val paint=titleTv.getPaint()
        paint.setFakeBoldText(true)
        // The listener is read when the click happens, so calling setListener after construction
        // still takes effect.
        mRootView.setOnClickListener {
            listener?.onClickView(tag)
        }
    }

    fun setListener(listener: FilterTitleViewListener?) {
        this.listener = listener
    }

    fun setTag(tag: Int) {
        this.tag = tag
    }

    fun viewSelected(ifSelected:Boolean){
        if (ifSelected){
            // The TextView textSize setter uses sp units: 22 marks the selected title and 14 the
            // others.
            titleTv.textSize=22.0f
        }else{
            titleTv.textSize=14.0f
        }
    }

    interface FilterTitleViewListener{
        fun onClickView(tag:Int)
    }

}
