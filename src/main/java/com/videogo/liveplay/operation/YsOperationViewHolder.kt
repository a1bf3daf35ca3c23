/*
 * Declares the operations that the live-play page's operation view holder adds to
 * PlayerOperationViewHolder. These cover showing and hiding the operation views, key handling, the
 * detail and extend fragments, window and title updates, recording and preset results, and wiring
 * in the play-item adapter. The interface holds no state and sets no call order; implementations
 * decide both.
 */
package com.videogo.liveplay.operation

import android.view.KeyEvent

import com.videogo.liveplay.item.YsPreloadViewHolder
import com.videogo.liveplay.widget.PlayViewLayout
import com.videogo.play.component.base.item.PlayerItemViewHolder
import com.videogo.play.component.base.operation.PlayerOperationViewHolder

interface YsOperationViewHolder:PlayerOperationViewHolder {

    fun showOperateView()
    fun hideOperationView()
    fun hideAutoFocus(isHideOperationViewAfter: Boolean)
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
    fun requestSelect()
    fun changeViewSize()
    fun changeUpAndDownFlag(isUp: Boolean)
    fun addDevicePresetComplete(isSuccess: Boolean)
    fun toggleLandPlayBackButton(isShow: Boolean)
    /**
     * The listener passed here is the channel for reporting user actions on the operation views.
     */
    fun setOperationListener(operationListener: YsLiveOperationListener)
    fun showShareNoticeDialog(content: String, shareModule: String)
    fun showDetailFragment()
    fun removeDetailFragment()
    fun showExtendFragment()
    fun removeExtendFragment()
    fun onAssistantScreenChanged(isAssistantScreenShow: Boolean)
    fun onRecordReady(isRecordStart: Boolean)
    fun onRestart()
    fun setAutoFocusEnable(autoFocusEnable: Boolean)
    fun updateValueAddContainer(canShow: Boolean, deviceSerial: String?, channelNo: Int)
    fun traceEnable(isTraceEnable: Boolean)
    fun setControlCircleLimit(limitState: Int)
    fun scrollToPosition(position: Int)
    fun changeWindowSize(isScaleChange: Boolean): Boolean
    fun updateTitle(title: String)

    fun showMenuOperationView()
    fun showMultiSupportUpView()
    /**
     * The out projections accept an adapter built on any subtypes of PlayerItemViewHolder and
     * YsPreloadViewHolder, but they also stop callers from passing view holders back into it
     * through this reference.
     */
    fun setPlayerItemAdapter(adapter: PlayViewLayout.PlayItemAdapter<out PlayerItemViewHolder, out YsPreloadViewHolder>)
}
