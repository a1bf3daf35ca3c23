/*
 * Top of a filter tree; copy() builds a new object and copies each item recursively, so editing
 * the copy leaves the original's items untouched.
 */
package com.videogo.playbackcomponent.data.filter

/**
 * 筛选数据
 */
class CommonFilterData {
    /**
     * 筛选类型
     */
    @Transient
    var filterType = 0

    /**
     * 多轮筛选
     */
    @Transient
    var multi = false
    var attr = 0 //1 表示file_type一级的每一项，2 表示file_type2级包含的每一项，0表示file_type
    var item: List<CommonFilterItem>? = null
    fun copy(): CommonFilterData {
        val fd = CommonFilterData()
        fd.filterType = filterType
        fd.multi = multi
        fd.attr = attr
        // A null item list stays null in the copy rather than becoming empty.
        if (item != null) {
            fd.item = ArrayList()
            for (ind in item!!.indices) {
                (fd.item as ArrayList<CommonFilterItem>).add(item!![ind].copy())
            }
        }
        return fd
    }
}
