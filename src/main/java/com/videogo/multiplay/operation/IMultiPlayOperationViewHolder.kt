/*
 * Declares what the multi-window operation view holder offers: binding the item adapter and group
 * id, scrolling and selecting windows, showing or closing operation panels, starting visible
 * windows and handling key events. Events go back out through the IMultiPlayOperationListener
 * passed to setOperationListener.
 */
package com.videogo.multiplay.operation

import android.view.KeyEvent
import android.view.View
import com.videogo.multiplay.adapter.MultiPlayAdapter
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.operation.PlayerOperationViewHolder

interface IMultiPlayOperationViewHolder: PlayerOperationViewHolder {

    fun setItemAdapter(itemAdapter: MultiPlayAdapter)

    fun setGroupId(groupId: Int)

    fun closeOperationView(operationType: OperationType)

    fun scrollToPosition(position: Int)

    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean

    fun isChangeScreen(): Boolean

    fun setSelectIndex(index: Int, checkRange: Boolean = true)

    /**
     * Unlike the presenter's form this takes no range and adds delay; force and isWifi still
     * default to false and true.
     */
    fun startItemsInRangeAndStopOthers(delay: Boolean, force: Boolean = false, isWifi: Boolean = true)

    fun setOperationListener(operationListener: IMultiPlayOperationListener)

    fun showNetTipDialog()

    fun updatePtzView(operationInfo: OperationInfo)

    fun changeViewSize()

    fun resetData(count: Int)

    fun getViewByIndex(index: Int) : View

    fun showSetting(isShow: Boolean)

    fun updateTalkView(operationInfo: OperationInfo)

    fun showFlow(isShow: Boolean)

    fun showOperationView(show: Boolean, sameItem: Boolean = false, checkRange: Boolean = true)
}
