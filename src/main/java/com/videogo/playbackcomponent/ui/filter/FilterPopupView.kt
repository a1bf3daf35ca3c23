/*
 * Shows a bottom popup where the user picks at most one cloud recording filter, with the rows
 * chosen by which services the device supports, and reports the choice to a listener. Construction
 * fills filterList, inflates and binds the views, then sets up the exception banner and the list.
 * show needs the inflater's context to be an Activity. The cancel and OK buttons, dismissPopup and
 * outside touches close the popup. FilterAdapter draws filterList and keeps single selection
 * through click callbacks from FilterItemViewHolder, while alarmServiceStatus drives both the
 * exception banner and which rows are enabled.
 */
package com.videogo.playbackcomponent.ui.filter

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.back.R
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.reactnative.navigator.RNDeviceNavigator
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import com.videogo.util.WebUtil

class FilterPopupView(inflater: LayoutInflater,
                      private var playDataInfo: IPlayDataInfo,
                      private var filterInfo: CloudFilterEnum?,
                      private var alarmServiceStatus: Int) {

    /**
     * Rows in display order. Each row's selected flag is the selection state read and written by
     * the adapter and by buildFilterInfo.
     */
    private var filterList: MutableList<FilterData> = ArrayList()
    private val filterAdapter: FilterAdapter
    private val context: Context
    private val rootView: ViewGroup
    internal var mListener: FilterPopupViewInterface? = null
    /**
     * Non-null only between show and dismissPopup.
     */
    internal var popupWindow: PopupWindow? = null
    @BindView(R.id.filter_popup_main_layout)
    lateinit var filterPopupMainLayout: FrameLayout
    @BindView(R.id.filter_popup_main_recycle_view)
    lateinit var mainRecycleView: RecyclerView
    @BindView(R.id.filter_popup_exception_layout)
    lateinit var exceptionLayout: RelativeLayout
    @BindView(R.id.filter_title_cancel_btn)
    lateinit var filterTitleCancelBtn: TextView
    @BindView(R.id.filter_title_ok_btn)
    lateinit var filterTitleOkBtn: TextView
    @BindView(R.id.filter_popup_title_layout_tv)
    lateinit var filterTitleTv: TextView
    @BindView(R.id.filter_popup_exception_layout_tv)
    lateinit var exceptionTv: TextView

    /**
     * Order matters here. ButterKnife.bind must run before updateExceptionLayout and the
     * RecyclerView setup, because both read lateinit views that would throw while still unset.
     */
    init {
        filterAdapter = FilterAdapter()
        context = inflater.context
        initFilterList()
        rootView = inflater.inflate(
            R.layout.filter_popup_layout,
            null) as ViewGroup
        ButterKnife.bind(this, rootView)
        updateExceptionLayout()
        mainRecycleView.layoutManager = LinearLayoutManager(context)
        mainRecycleView.adapter = filterAdapter
    }

    /**
     * Clearing the field after dismissing makes repeated calls do nothing.
     */
    fun dismissPopup() {
        if (popupWindow != null) {
            popupWindow!!.dismiss()
            popupWindow = null
        }
    }

    /**
     * Adds a face row only when supportFaceService is exactly 1. Person, car and pet rows are
     * added together when supportHumanService() is true. A row starts selected only if its type is
     * the filterInfo passed in, so at most one row starts selected. If neither service is
     * supported, the list is empty.
     */
    fun initFilterList() {
        if (playDataInfo.supportFaceService == 1) {
            filterList.add(
                FilterData(
                    "人脸录像",
                    filterInfo === CloudFilterEnum.CLOUD_FACE_VIDEOS,
                    CloudFilterEnum.CLOUD_FACE_VIDEOS
                )
            )
        }
        if (playDataInfo.supportHumanService()) {
            filterList.add(
                FilterData(
                    "有人出现的录像",
                    filterInfo === CloudFilterEnum.CLOUD_PERSON_VIDEOS,
                    CloudFilterEnum.CLOUD_PERSON_VIDEOS
                )
            )
            filterList.add(
                FilterData(
                    "有车出现的录像",
                    filterInfo === CloudFilterEnum.CLOUD_CAR_VIDEOS,
                    CloudFilterEnum.CLOUD_CAR_VIDEOS
                )
            )
            filterList.add(
                FilterData(
                    "宠物出现的录像", filterInfo === CloudFilterEnum.CLOUD_PETS_VIDEOS,
                    CloudFilterEnum.CLOUD_PETS_VIDEOS
                )
            )
        }
    }

    /**
     * Returns the type of the first selected row and logs one stat event for it. It returns null,
     * meaning no filter, when nothing is selected. For example, with rows face, person (selected),
     * car, the result is CLOUD_PERSON_VIDEOS. The single-select rule in onItemClick keeps that
     * first match the only one.
     */
    fun buildFilterInfo(): CloudFilterEnum? {
        var result: CloudFilterEnum? = null
        for (data in filterList) {
            if (data.selected) {
                result = data.filterType
                when (data.filterType) {
                    CloudFilterEnum.CLOUD_FACE_VIDEOS -> HikStat.onEvent(13201)
                    CloudFilterEnum.CLOUD_PERSON_VIDEOS -> HikStat.onEvent(13202)
                    CloudFilterEnum.CLOUD_CAR_VIDEOS -> HikStat.onEvent(13203)
                    CloudFilterEnum.CLOUD_PETS_VIDEOS -> HikStat.onEvent(13345)
                    else -> {
                    }
                }
                break
            }
        }
        return result
    }

    @OnClick(
        R.id.filter_title_cancel_btn,
        R.id.filter_title_ok_btn,
        R.id.filter_popup_exception_layout
    )
    fun onClick(view: View?) {
        // A null view gives a null id, so no branch matches.
        val viewID = view?.id
        when {
            viewID == R.id.filter_title_cancel_btn -> {
                HikStat.onEvent(13200)
                dismissPopup()
            }

            viewID == R.id.filter_title_ok_btn -> {
                // Cancel leaves filterInfo unchanged. OK recomputes it from the current row flags,
                // so confirming with nothing selected reports null to onFilter.
                HikStat.onEvent(13205)
                dismissPopup()
                filterInfo = buildFilterInfo()
                mListener?.onFilter(filterInfo)
            }

            viewID == R.id.filter_popup_exception_layout -> {
                // Only statuses 0 and 2 log a stat event; with any other status the banner still
                // opens the service page.
                when (alarmServiceStatus) {
                    0 -> {
                        HikStat.onEvent(13347)
                    }
                    2 -> {
                        HikStat.onEvent(13348)
                    }
                }
                // A local flag picks between the React Native screen and the web page. Both are
                // given the device serial and channel number.
                val localInfo = LocalInfo.getInstance()
                if (localInfo.isHumenDetectionServerRn) {
                    RNDeviceNavigator.startRNServiceSmartAlert(
                        context,
                        playDataInfo.getPlayDeviceSerial(),
                        playDataInfo.getPlayChannelNo(),
                        3006
                    )
                } else {
                    WebUtil.openHumanDetectionService(
                        context,
                        playDataInfo.getPlayDeviceSerial(),
                        playDataInfo.getPlayChannelNo()
                    )
                }
            }
        }
    }

    fun setListener(listener: FilterPopupViewInterface?) {
        this.mListener = listener
    }

    fun show(parent: View) {
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the popup spans the full width. Its
        // height is 350dp converted to pixels.
        val screenWidth = -1
        val powerSaverHeight = CommonUtils.dip2px(context, 350f)
        popupWindow = PopupWindow(rootView, screenWidth, powerSaverHeight, false)
        popupWindow!!.animationStyle = R.style.popwindowUpAnim
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        // This cast throws ClassCastException unless the inflater's context is an Activity. The
        // whole activity window is dimmed to alpha 0.4 while the popup shows.
        val activity = context as Activity
        val params = activity.window.attributes
        params.alpha = 0.4f
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = params
        // Undoes the dimming on every dismissal, whether from the buttons, dismissPopup or an
        // outside touch, and then calls onDismiss.
        popupWindow!!.setOnDismissListener {
            val activity = context as Activity
            val attributes = activity.window.attributes
            attributes.alpha = 1f
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            activity.window.attributes = attributes
            if (mListener != null) {
                mListener!!.onDismiss()
            }
        }
    }

    // Status 0: service not supported, 2: service off, 3: service expired
    fun updateExceptionLayout() {
        // The banner can appear only when the human service is supported; statuses other than 0, 2
        // and 3 hide it.
        if (playDataInfo.supportHumanService()) {
            exceptionLayout.visibility = when (alarmServiceStatus) {
                0 -> {
                    exceptionTv.text = context.getString(R
                        .string.playback_filter_service_nosupport)
                    View.VISIBLE
                }
                2 -> {
                    exceptionTv.text = context.getString(R
                        .string.playback_filter_service_off)
                    View.VISIBLE
                }
                3 -> {
                    exceptionTv.text = context.getString(R
                        .string.playback_filter_service_expired)
                    View.VISIBLE
                }
                else -> View.GONE
            }
        } else {
            exceptionLayout.visibility = View.GONE
        }
    }

    /**
     * Rebinding every row reapplies the status rule in onBindViewHolder. For example, switching to
     * 2 disables the person, car and pet rows and clears their selection.
     */
    fun updateAlarmServiceStatus(alarmServiceStatus: Int) {
        this.alarmServiceStatus = alarmServiceStatus
        updateExceptionLayout()
        filterAdapter.notifyDataSetChanged()
    }

    /**
     * onFilter receives the chosen type, or null for none. onDismiss is called whenever the popup
     * closes.
     */
    interface FilterPopupViewInterface {
        fun onDismiss()
        fun onFilter(filterInfo: CloudFilterEnum?)
    }

    inner class FilterAdapter : RecyclerView.Adapter<FilterItemViewHolder>(),
        FilterItemViewHolder.FilterItemVHListener {
        /**
         * Binds row data and records the position in the view tag, which the holder's click
         * listener reads back.
         */
        override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
            if (position >= filterList.size) {
                return
            }
            val data = filterList[position]
            holder.setLeft(data.filter)
            holder.setSelecter(data.selected)
            holder.setFilterItemVHListener(this)
            holder.itemView.tag = position
            // Only person, car and pet rows depend on alarmServiceStatus. With status 0, 2 or 3
            // they are disabled and their data flag is cleared, so buildFilterInfo cannot return
            // those types.
            if(data.filterType == CloudFilterEnum.CLOUD_PERSON_VIDEOS
                || data.filterType == CloudFilterEnum.CLOUD_CAR_VIDEOS
                || data.filterType == CloudFilterEnum.CLOUD_PETS_VIDEOS){
                when (alarmServiceStatus) {
                    0, 2, 3 -> {
                        holder.enableItem(false)
                        holder.setSelecter(false)
                        data.selected = false
                    }
                    else -> {
                        holder.enableItem(true)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder {
            val inflater = LayoutInflater.from(context)
            val itemview = inflater.inflate(R.layout.filter_main_item_layout,
                parent, false)
            // Fixed 60dp row height, which the holder applies over the layout's height.
            val height = CommonUtils.dip2px(context, 60f)
            return FilterItemViewHolder(itemview, height)
        }

        override fun getItemCount(): Int {
            return filterList.size
        }

        /**
         * When a row turns on, it is marked selected and every other selected row is cleared and
         * redrawn. The clicked row is not redrawn, because the holder already flipped its
         * selector. Turning a row off only clears its flag after a range check. For example, with
         * rows [face on, person off], clicking person sets person on and face off, and redraws row
         * 0.
         */
        override fun onItemClick(position: Int, selecter: Boolean) {
            //处理单选
            if (selecter) {
                for (i in 0..filterList.size - 1) {
                    if (i == position) {
                        filterList[position].selected = true
                    } else {
                        if (filterList[i].selected) {
                            filterList[i].selected = false
                            filterAdapter.notifyItemChanged(i)
                        }
                    }
                }
            } else {
                if(position >= 0  && position < filterList.size){
                    filterList[position].selected = false
                }
            }
        }

    }

    /**
     * View holder for one row. A positive height overrides the inflated layout height.
     */
    class FilterItemViewHolder(itemView: View,
                               height: Int) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.filter_main_item_selecter)
        lateinit var itemSelecter: View
        @BindView(R.id.filter_main_item_left)
        lateinit var itemLeft: TextView

        var mListener: FilterItemVHListener? = null

        init {
            ButterKnife.bind(this, itemView)
            if (height > 0) {
                itemView.layoutParams.height = height
            }
            // Clicks on a disabled row are ignored. Otherwise the selector flips locally, and the
            // new state goes to the listener with the position that onBindViewHolder stored in the
            // view tag.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (!itemSelecter.isEnabled) {
                        return
                    }
                    itemSelecter.isSelected = !itemSelecter.isSelected
                    if (null != mListener) {
                        val positon = v.tag as Int
                        mListener!!.onItemClick(positon, itemSelecter.isSelected)
                    }
                }
            })
        }

        /**
         * Disabling also greys the label. The enabled state of the selector is what the click
         * listener checks.
         */
        fun enableItem(enable: Boolean) {
            itemSelecter.isEnabled = enable
            itemLeft.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (enable) R.color.c33 else R.color.ccc
                )
            )
        }

        interface FilterItemVHListener {
            fun onItemClick(position: Int, selecter: Boolean)
        }

        fun setFilterItemVHListener(listener: FilterItemVHListener) {
            mListener = listener
        }

        fun setLeft(text: String) {
            itemLeft.text = text
        }

        fun setSelecter(selected: Boolean) {
            itemSelecter.isSelected = selected
        }
    }
}
