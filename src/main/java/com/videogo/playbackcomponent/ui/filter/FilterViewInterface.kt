package com.videogo.playbackcomponent.ui.filter

import com.videogo.playbackcomponent.data.filter.CommonFilterItem

/**
 * 筛选页面（分类、属性、人脸）与筛选弹窗之间的回调
 */
interface FilterViewInterface {
    /**
     * 取消筛选
     */
    fun onCancel()

    /**
     * 确认筛选
     */
    fun onOk(view: FilterBaseView)

    /**
     * 返回上一级页面
     */
    fun onBack(view: FilterBaseView, lastView: FilterBaseView?)

    /**
     * 进入下一级筛选
     */
    fun onIntoNext(item: CommonFilterItem, view: FilterBaseView)
}
