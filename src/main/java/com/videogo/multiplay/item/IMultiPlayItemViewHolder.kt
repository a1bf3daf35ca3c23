/*
 * Extends PlayerItemViewHolder with the display operations for one multi-play item. Most of them
 * match IMultiPlayItemContract.IView methods by name and parameters. User actions go back through
 * the listener set with setPlayerItemViewListener.
 */
package com.videogo.multiplay.item

import com.videogo.play.component.base.item.PlayerItemViewHolder

interface IMultiPlayItemViewHolder : PlayerItemViewHolder {

    fun setPlayerItemViewListener(listener: IMultiPlayItemListener)

    fun playConnectionOutOfLimit(hint: String, retry: Boolean, buy: Boolean)

    fun sharePlayFail(reason: String, icon: Int)

    fun playFail(reason: String?, retry: Boolean)

    fun showVipFlag(show: Boolean)

    fun setShowErrorIcon(show: Boolean)

    fun showCaptureAnim()

    fun onSelected(select: Boolean)

    fun isShowVipFlag(): Boolean

    fun setTitle(title: String?)

    fun showLowBatterydHint(percent: Int)

    fun showLowBatteryMode()

    fun changeRatio(widthRatio: Int, heightRatio: Int)

    fun deviceBlackList()

    fun updateLimitStatus()
}
