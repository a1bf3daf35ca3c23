/*
 * Defines the callbacks that the live-play screen sends to its handler, adding taps, PTZ, talk,
 * sharing, fisheye, paging, scaling and TV-key events to PlayerOperationListener. Several
 * callbacks come in start/stop or open/close pairs, such as zoom action and zoom stop, PTZ open
 * and close, and talk open and close. An implementer must handle both halves of each pair.
 */
package com.videogo.liveplay.operation

import android.graphics.RectF
import android.view.KeyEvent
import android.view.View
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.operation.PlayerOperationListener

interface YsLiveOperationListener : PlayerOperationListener {
    fun onPlayFocus(x: Float, y: Float);
    fun onAlarmBtnClick()
    fun onSettingClick()
    fun onBackBtnClick()
    /**
     * Reports the selected page together with the total number of pages and the page size, so the
     * receiver can work out which items are visible.
     */
    fun onPageSelect(pageNo: Int, totalPage: Int, pageSize: Int)
    fun pipChange(inPip: Boolean)
    fun onRecordClick()
    fun onPlayItemSelect(index: Int)
    fun onUpAndDownClick(up: Boolean)
    fun onVideoLevelClick()
    fun onFlowStatisticClick()
    fun onPlayBtnClick()
    fun onFecSelectClose(operationType: OperationType)
    fun onFecModeCheck(placeMode: Int, correctMode: Int)
    fun onRemoteQuietClick()
    fun onSoundBtnClick()
    fun onPtzClick()
    fun onPtzClose()
    fun onPtzZoomAction(enlarge: Boolean)
    fun onPtzZoomStop()
    fun onWxShareSelect()
    fun onFriendShareSelect()
    fun onPtzCollect()
    fun onPtzCruiseClick()
    /**
     * Called with start true when a drag in a direction begins and with false when it ends.
     */
    fun onPtzDragDirection(direction: Int, start: Boolean)
    fun onTalkClose()
    fun onLightClick()
    fun onFullBtnClick()
    fun onTalkClick()
    fun onMultiWindowClick()
    fun onPlayWindowVerticalDragStatusChange(flag: Int)
    fun onTalkTransportModeCheck(out: Boolean)
    /**
     * Follows the Android key-callback shape, returning a Boolean for the given key code and
     * event.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
    fun onTalkRetry()
    fun onScale(scale: Float, oRect: RectF, curRect: RectF)

    // 去云存储
    fun onPrivateCloudClick()
    /**
     * An overload of onScale that also carries a region number, for scaling within one region.
     */
    fun onScale(regionNum: Int, scale: Float, oRect: RectF, curRect: RectF)
    fun onShowTimeLine()
    fun onCaptureClick()
    fun onShareNoticeClick()
    fun operationViewStatusChanged(show: Boolean)
    fun onCaptureContentImageClick()
    fun onTvEntryPlaybackClick(leftKeyPressed: Boolean)
    fun onFishEyeClick()
    fun onPrivacyClick()
    fun onMicroscopeClick()
    fun onLinkClick()
    /**
     * Receives the view that the link-operation UI should be anchored to.
     */
    fun onLinkOperationShow(anchor: View)
}
