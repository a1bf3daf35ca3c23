/*
 * Wraps an inflated layout that holds a vertically laid-out RecyclerView. The secondary
 * constructor that is called decides the adapter: a face list gets FaceFilterAdapter, and common
 * items get CommonFilterAdapter. Each secondary constructor first runs the primary one, which runs
 * the initializers and the init block, so mainRecycleView exists before its adapter is set. Only
 * the common adapter's right-side clicks reach the listener, through onIntoNext.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.videogo.back.R
import com.videogo.playbackcomponent.data.filter.CommonFilterItem
import com.videogo.playbackcomponent.data.filter.FilterFaceInfo
import com.videogo.playbackcomponent.data.filter.FilterType
import com.videogo.playerdata.device.IPlayDataInfo

/**
 * Using the primary constructor alone leaves the RecyclerView with no adapter.
 */
class FilterRecyclerView(context: Context,filter: FilterType,isMutil:Boolean) : CommonFilterAdapter.CommonFilterAdapterInterface {
    var mainRecycleView: RecyclerView
    /**
     * The layout is inflated with no parent, so the caller must add mRootView to a container.
     */
    val mRootView:ViewGroup= LayoutInflater.from(context).inflate(R.layout.filter_recyclerview_layout,null)as ViewGroup
    private var faceAdapter:FaceFilterAdapter?=null
    private var commonAdapter:CommonFilterAdapter?=null
    private var listener:FilterRecyclerViewInterface?=null

    constructor(context:Context,filter: FilterType,isMutil:Boolean,mFace:ArrayList<FilterFaceInfo>,playDataInfo: IPlayDataInfo):this(context,filter,isMutil){
        faceAdapter= FaceFilterAdapter(context,filter,isMutil,mFace,playDataInfo)
        mainRecycleView.adapter=faceAdapter
    }
    constructor(context:Context,filter: FilterType,isMutil:Boolean,mList: List<CommonFilterItem>,playDataInfo: IPlayDataInfo):this(context,filter,isMutil){
        commonAdapter= CommonFilterAdapter(context,filter,isMutil,mList,playDataInfo)
        mainRecycleView.adapter=commonAdapter
        // Registers this object as the adapter's callback so that onClickRight can forward clicks.
        // The face adapter gets no such link.
        commonAdapter!!.setListener(this)
    }
    /**
     * mRootView is declared above this block, so it is already inflated when findViewById runs
     * here.
     */
    init {
        mainRecycleView=mRootView.findViewById(R.id.filter_recyclerview)as RecyclerView
        mainRecycleView.layoutManager=LinearLayoutManager(context)
    }
    interface FilterRecyclerViewInterface{
        fun onIntoNext(mItem: CommonFilterItem)
    }

    fun setListener(listener: FilterRecyclerViewInterface?) {
        this.listener = listener
    }

    /**
     * With no listener set, the click is dropped.
     */
    override fun onClickRight(mAttrItem: CommonFilterItem) {
        listener?.onIntoNext(mAttrItem)
    }

    /**
     * Only one adapter is non-null, so one of these two calls does nothing.
     */
    fun refresh(){
        commonAdapter?.notifyDataSetChanged()
        faceAdapter?.notifyDataSetChanged()
    }
}
