/*
 * Shows a list of filter entries as selectable rows and keeps each entry's selection in its own
 * readySelected field, which this adapter changes directly. Row taps come back from each holder
 * through FilterItemHolderInterface with the row position as tag. The adapter then toggles the
 * entry, clears the others in single-select mode and refreshes the changed rows. Taps on a row's
 * right area are passed on as the entry itself to the listener given to setListener. When a row is
 * bound, its right area shows up to two selected face thumbnails, a count of selected sub-entries
 * or a "none" tip.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.videogo.back.R
import com.videogo.playbackcomponent.data.filter.CommonFilterItem
import com.videogo.playbackcomponent.data.filter.FilterFaceInfo
import com.videogo.playbackcomponent.data.filter.FilterType
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.CommonUtils

/**
 * Selection changes are written into the elements of mItemList in place, so whoever holds those
 * same items sees them.
 */
class CommonFilterAdapter(private val mContext: Context,
                          private val mFilter: FilterType,
                          private val mMultiSelect: Boolean,
                          private val mItemList: List<CommonFilterItem>,private val mPlayDataInfo: IPlayDataInfo):
        RecyclerView.Adapter<CommonFilterItemHolder>(),
CommonFilterItemHolder.FilterItemHolderInterface{
    interface CommonFilterAdapterInterface{
        fun onClickRight(filterItem: CommonFilterItem)
    }
    /**
     * Stays null until setListener is called, and right-area taps are dropped until then.
     */
    private var mListener:CommonFilterAdapterInterface? = null

    fun setListener(listener: CommonFilterAdapterInterface){
        mListener = listener
    }

    override fun getItemCount(): Int {
        return mItemList.size
    }

    /**
     * The range check drops taps from a holder whose tag is still -1 or out of date. In
     * single-select mode, turning an entry on clears every other selected entry. Turning it off
     * leaves nothing selected.
     */
    override fun onClickLeft(tag: Int) {
        if(tag in 0 until mItemList.size){
            mItemList[tag].readySelected = !mItemList[tag].readySelected
            notifyItemChanged(tag)
            if(!mMultiSelect && mItemList[tag].readySelected){
                //单选项 其他的取消一下
                (0 until mItemList.size).forEach{
                    if(it != tag && mItemList[it].readySelected){
                        mItemList[it].readySelected = false
                        notifyItemChanged(it)
                    }
                }
            }
        }
    }

    override fun onClickRight(tag: Int) {
        if(tag in 0 until mItemList.size) {
            val filterItem = mItemList[tag]
            mListener?.onClickRight(filterItem)
        }
    }

    /**
     * Guards against a position past the end of the list, and the row is left as it was.
     */
    override fun onBindViewHolder(holder: CommonFilterItemHolder, position: Int) {
        if(position >= mItemList.size){
            return
        }
        val filterItem = mItemList[position]
        holder.tag = position
        holder.updateEnable(filterItem.enable)
        holder.updateSelect(filterItem.readySelected)
        holder.updateColor(filterItem.color)
        holder.updateLeft(FilterKeyString.getStringFromKey(mContext, filterItem.name))

        // The right area is shown when the entry has sub-items or faces.
        if(filterItem.item != null || filterItem.faces != null){
            holder.updateRight(true)
            if(FilterUtil.isFaceType(mFilter,filterItem)){
                //右侧点击编辑
                if(filterItem.faces != null) {
                    // Each selected face raises readyNum, and only the first two are kept. For
                    // example, with three selected faces readyInfo1 and readyInfo2 are set,
                    // readyNum ends at 3, and the "more" marker is shown because 3 > 2.
                    var readyNum = 0
                    var readyInfo1: FilterFaceInfo? = null
                    var readyInfo2: FilterFaceInfo? = null
                    filterItem.faces?.forEach {
                        if (it.readySelected) {
                            when (++readyNum) {
                                1 -> {
                                    readyInfo1 = it
                                }
                                2 -> {
                                    readyInfo2 = it
                                }
                                else -> {
                                    return@forEach
                                }
                            }
                        }
                    }
                    // Faces exist but none is selected, so the "none" tip is shown instead of
                    // thumbnails.
                    if(readyNum == 0){
                        holder.updateRightTips(mContext.getString(R.string.playback_filter_right_none))
                    }else{
                        holder.updateRightFaceImg(readyInfo1, readyInfo2, readyNum > 2,mPlayDataInfo.playDeviceSerial)
                    }
                }else{
                    holder.updateRightTips(mContext.getString(R.string.playback_filter_right_none))
                }
            }else {
                //右侧点击编辑
                var collectStr = mContext.getString(R.string.playback_filter_right_none)
                // For example, a count of 3 formats playback_filter_select_num with 3. A count of
                // 0 keeps the "none" text.
                val readyNum = filterItem.subReadySelectCount()
                if(readyNum > 0){
                    collectStr = mContext.getString(R.string.playback_filter_select_num,readyNum)
                }
                holder.updateRightTips(collectStr)
            }
        }else{
            // Only visibility is set here. The tip text and face views keep whatever this recycled
            // holder showed last.
            if (FilterUtil.isFaceType(mFilter,filterItem)){
                holder.updateRight(true)
            }else{
                holder.updateRight(false)
            }
        }
    }

    /**
     * Every row gets a fixed height of 60dp converted to pixels. The adapter registers itself so
     * that holder taps reach onClickLeft and onClickRight.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonFilterItemHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.common_filter_item_layout,
                parent,false)
        return CommonFilterItemHolder(mContext,view,CommonUtils.dip2px(mContext,60f))
                .apply {
                    setListener(this@CommonFilterAdapter)
                }
    }

}
