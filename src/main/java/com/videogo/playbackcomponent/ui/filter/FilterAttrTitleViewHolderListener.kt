/*
 * Single-method callback, invoked once for each title item click.
 */
package com.videogo.playbackcomponent.ui.filter

/**
 * 属性筛选标题项的点击回调，tag 为标题的位置
 */
interface FilterAttrTitleViewHolderListener {
    fun onItemClick(tag: Int)
}
