/*
 * One node of a filter tree, holding optional child items and face entries. copy() clones the tree
 * recursively, and the three query methods walk it depth-first for selected or ready-selected
 * nodes. Transient fields are skipped by serialization, so only type, attr, item and faces go into
 * the serialized form.
 */
package com.videogo.playbackcomponent.data.filter

/**
 * 详细筛选条件
 */
class CommonFilterItem {
    /**
     * 当前的item是否选中
     */
    @Transient
    var selected = false

    /**
     * 是否准备选中
     */
    @Transient
    var readySelected = false

    /**
     * 当前item下的attr是否都选中
     */
    @Transient
    var attrSelected = false
    @Transient
    var name = ""

    @Transient
    var enable = true

    @Transient
    var multi = true
    var type = ""

    /**
     * 当设备筛选时为颜色筛选项
     */
    @Transient
    var color: String? = null
    var attr = 0 //如果为1 则为file_type一级
    var item: List<CommonFilterItem>? = null
    var faces: ArrayList<FilterFaceInfo>? = null

    /**
     * The copy keeps structure and labels but not selected, readySelected or attrSelected, so
     * every flag starts false.
     */
    fun copy(): CommonFilterItem {
        val copied = CommonFilterItem()
        copied.type = type
        copied.name = name
        copied.enable = enable
        copied.multi = multi
        copied.attr = attr
        copied.color = color
        if (item != null) {
            copied.item = ArrayList()
            for (ind in item!!.indices) {
                (copied.item as ArrayList<CommonFilterItem>).add(item!![ind].copy())
            }
        }
        if (faces != null) {
            copied.faces = ArrayList()
            for (face in faces!!) {
                copied.faces!!.add(face.copy())
            }
        }
        return copied
    }

    /**
     * True if this node, any nested item at any depth, or one of its faces is ready-selected;
     * faces of nested items are reached through their own call.
     */
    fun subReadySelect(): Boolean {
        if (readySelected) {
            return true
        }
        if (item != null) {
            for (filterItem in item!!) {
                if (filterItem.subReadySelect()) {
                    return true
                }
            }
        }
        if (faces != null) {
            for (filterFaceInfo in faces!!) {
                if (filterFaceInfo.readySelected) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Unlike subReadySelect, this node's own flag is not counted: one ready child holding one
     * ready grandchild, plus one ready face here, gives 1 + 1 + 1 = 3.
     */
    fun subReadySelectCount(): Int {
        var num = 0
        if (item != null) {
            for (filterItem in item!!) {
                if (filterItem.readySelected) {
                    num++
                }
                num = num + filterItem.subReadySelectCount()
            }
        }
        if (faces != null) {
            for (filterFaceInfo in faces!!) {
                if (filterFaceInfo.readySelected) {
                    num++
                }
            }
        }
        return num
    }

    /**
     * Looks only at selected on this node and nested items; face entries are not checked.
     */
    fun subSelect(): Boolean {
        if (selected) {
            return true
        }
        if (item != null) {
            for (filterItem in item!!) {
                if (filterItem.subSelect()) {
                    return true
                }
            }
        }
        return false
    }
}
