/*
 * Bottom-sheet dialog that lets the user filter playback recordings through a stack of filter
 * pages built from a tree of CommonFilterItem. Pages are added on top of one another inside a
 * single FrameLayout: the root FilterClassifyView first, then classify, attribute or face pages
 * opened through onIntoNext, and onBack pops the top page. The dialog acts as the listener for
 * every page. On OK it copies each item's readySelected into selected across the tree and hands
 * the data to the outer listener; on cancel it copies the other way. Cloud rule errors can arrive
 * before or after the root page exists and are shown on that page.
 */
package com.videogo.playbackcomponent.ui.filter

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.videogo.back.R
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.data.filter.CommonFilterItem
import com.videogo.playbackcomponent.data.filter.FilterType
import com.videogo.playbackcomponent.http.model.CloudRuleInfo
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.CommonUtils

class FilterDialog(
    context: Context,
    filterData: CommonFilterData,
    playDataInfo: IPlayDataInfo
) : Dialog(context, R.style.BottomDialog), com.videogo.playbackcomponent.ui.filter.FilterViewInterface {

    /**
     * Assigned in onCreate, so showFilterData and updateFilterRule(filterData) throw
     * UninitializedPropertyAccessException if called before the dialog is created.
     */
    private lateinit var mLayout: FrameLayout
    private var mClassifyView: FilterClassifyView? = null

    /**
     * Kept so that errors delivered before the root page exists can be shown once it is built.
     */
    private var mErrorInfos: List<CloudRuleInfo.RuleErrorInfo>? = null
    
    private val mPlayDataInfo: IPlayDataInfo
    private var mFilterData: CommonFilterData
    
    private val mContext: Context
    private val mFilterType: FilterType

    /**
     * Typed as the nested FilterViewInterface below, while the dialog itself implements the
     * package-level interface named in full in the supertype list.
     */
    internal var mListener: FilterViewInterface? = null

    init {
        mContext = context
        mPlayDataInfo = playDataInfo
        mFilterData = filterData
        // A filterType of 0 selects cloud filtering; any other value selects device filtering.
        mFilterType = if (filterData.filterType == 0) FilterType.FILTER_CLOUD else FilterType.FILTER_DEVICE
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.filter_main_layout)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = CommonUtils.dip2px(mContext, 350f)
        window?.attributes = params
        mLayout = findViewById(R.id.main_layout)
        // Must run after mLayout is assigned on the line above.
        showFilterData(mFilterData)
    }


    fun showFilterData(data: CommonFilterData) {
        // With no items there is nothing to list, so no page is built and mClassifyView keeps its
        // previous value.
        if (data.item == null) {
            return
        }

        val classifyView = FilterClassifyView(
            mContext, mPlayDataInfo, mFilterType, "录像筛选",
            data.multi, data.item!!, null, true, null
        )
        mClassifyView = classifyView
        mLayout.addView(classifyView.mRootView)
        classifyView.setListener(this)

        // Posted so the stored errors are shown after the new root view is attached, which covers
        // errors that arrived earlier through updateFilterRule.
        classifyView.mRootView.post { showCloudErrorInfo(mErrorInfos) }
    }

    
    fun setListener(listener: FilterViewInterface?) {
        mListener = listener
    }

    override fun onCancel() {
        release()
        dismiss()
    }

    override fun onOk(view: FilterBaseView) {
        // Copies readySelected into selected throughout the tree before the listener receives
        // mFilterData.
        restoreSelections()
        mLayout.removeView(view.mRootView)
        mListener?.onFilter(mFilterData)
        dismiss()
    }

    override fun onBack(view: FilterBaseView, lastView: FilterBaseView?) {
        view.setListener(null)
        // Pops only the top page; the page below it was never removed, so resume just refreshes
        // it.
        mLayout.removeView(view.mRootView)
        lastView?.resume()
    }

    override fun dismiss() {
        super.dismiss()
        // Runs on every dismissal, so after OK the outer listener gets onFilter first and then
        // onDismiss.
        mListener?.onDismiss()
    }

    override fun onIntoNext(item: CommonFilterItem, view: FilterBaseView) {
        // The face check comes first; otherwise an attr of 0 opens another classify page and any
        // other value opens an attribute page.
        if (FilterUtil.isFaceType(mFilterType, item)) {
            openFaceFilter(item, view)
        } else if (item.attr == 0) {
            openSubFilter(item, view)
        } else {
            openAttrFilter(item, view)
        }
    }
    
    fun openSubFilter(item: CommonFilterItem, view: FilterBaseView) {
        if (item.item == null) return
        val curView = FilterClassifyView(
            mContext, mPlayDataInfo, mFilterType, FilterKeyString.getStringFromKey(
                mContext, item.name
            ),
            item.multi, item.item!!, item, false, view
        )
        mLayout.addView(curView.mRootView)
        curView.setListener(this)
    }
    
    
    fun openAttrFilter(item: CommonFilterItem, view: FilterBaseView) {
        if (item.item == null) return
        val curView = FilterAttrView(
            context, mFilterType, item, view, mPlayDataInfo
        )
        mLayout.addView(curView.mRootView)
        curView.setListener(this)
    }
    
    fun openFaceFilter(item: CommonFilterItem, view: FilterBaseView) {
        val curView = FilterFaceView(
            context, mFilterType, item, view, mPlayDataInfo
        )
        mLayout.addView(curView.mRootView)
        curView.setListener(this)
    }
    
    fun saveSelections() {
        if (mFilterData.item == null) return
        for (item in mFilterData.item!!) {
            item.readySelected = item.selected
            if (item.item != null || item.faces != null) {
                saveItemSelections(item)
            }
        }
    }

    fun restoreSelections() {
        for (item in mFilterData.item!!) {
            item.selected = item.readySelected
            if (item.item != null || item.faces != null) {
                restoreItemSelections(item)
            }
        }
    }

    /**
     * Recurses through nested item lists, but faces are copied one level only, because face
     * entries are not descended into.
     */
    fun saveItemSelections(item: CommonFilterItem) {
        if (item.item != null) {
            for (subItem in item.item!!) {
                subItem.readySelected = subItem.selected
                saveItemSelections(subItem)
            }
        }
        if (item.faces != null) {
            for (subItem in item.faces!!) {
                subItem.readySelected = subItem.selected
            }
        }
    }
    
    fun restoreItemSelections(item: CommonFilterItem) {
        if (item.item != null) {
            for (subItem in item.item!!) {
                subItem.selected = subItem.readySelected
                restoreItemSelections(subItem)
            }
        }
        if (item.faces != null) {
            for (subItem in item.faces!!) {
                subItem.selected = subItem.readySelected
            }
        }
    }
    
    fun release() {
        saveSelections()
    }
    
    
    // Error codes in order of priority: 70002 not supported, 70003 service off, 70004 service expired
    fun showCloudErrorInfo(errorInfos: List<CloudRuleInfo.RuleErrorInfo>?) {
        // Three separate passes make the priority independent of list order: for codes [70004,
        // 70002], the first pass finds 70002 and shows only the not-supported message. Other codes
        // are ignored, and a null list does nothing.
        if (errorInfos != null) {
            for (info in errorInfos) {
                if (info.getCode() == 70002) {
                    val errorInfo = context.getString(R.string.playback_filter_service_nosupport)
                    mClassifyView?.showException(errorInfo, info.getCode())
                    return
                }
            }
            for (info in errorInfos) {
                if (info.getCode() == 70003) {
                    val errorInfo = mContext.getString(R.string.playback_filter_service_off)
                    mClassifyView?.showException(errorInfo, info.getCode())
                    return
                }
            }
            for (info in errorInfos) {
                if (info.getCode() == 70004) {
                    val errorInfo = mContext.getString(R.string.playback_filter_service_expired)
                    mClassifyView?.showException(errorInfo, info.getCode())
                    return
                }
            }
        }
    }

    fun updateFilterRule(filterData: CommonFilterData) {
        mFilterData = filterData
        // Clears every stacked page, including any sub-pages the user had opened, before
        // rebuilding the root page from the new data.
        mLayout.removeAllViews()
        showFilterData(mFilterData)
    }

    fun updateFilterRule(errorInfos: List<CloudRuleInfo.RuleErrorInfo>?) {
        mErrorInfos = errorInfos
        // Before the root page exists, the errors are only stored; the post in showFilterData
        // displays them later.
        if (mClassifyView != null) {
            showCloudErrorInfo(errorInfos)
        }
    }

    
    interface FilterViewInterface {
        fun onDismiss()

        fun onFilter(filterInfo: CommonFilterData?)
    }
}
