/*
 * Lists the events the multi-window operation view holder reports through setOperationListener,
 * from clicks on capture, record, sound, talk, PTZ and similar controls to window-count, mode,
 * quality and network choices. It extends the base operation listener and redeclares
 * onQualitySelect as an override. startItemsInRangeAndStopOthers gives forceStart and isWifi
 * defaults of false and true.
 */
package com.videogo.multiplay.operation

import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.operation.PlayerOperationListener

interface IMultiPlayOperationListener : PlayerOperationListener {

    fun onFlowPlayAllSelect()

    fun onPlayStatusChanged(playStatus: PlayStatus)

    /**
     * Carries a device serial and channel number alongside fromLive, matching the parameters of
     * the presenter's jumpToPreviewPage.
     */
    fun onBackPress(fromLive: Boolean, deviceSerial: String, channelNo: Int)

    fun startAllPlayItem()

    fun stopAllPlayItem()

    fun swipeData(currentPosition: Int, targetPosition: Int)

    fun startItemsInRangeAndStopOthers(
        firstVisibleItem: Int,
        totalItemCount: Int,
        forceStart: Boolean = false,
        isWifi: Boolean = true
    )

    fun resetStartFlag(firstVisibleItem: Int, totalItemCount: Int)

    fun changePlayWindowCount(currentTab: Int)

    fun changeNetSelection(isAlarmSelect: Boolean)

    override fun onQualitySelect(quality: Int)

    fun setShowErrorIcon(showErrorIcon: Boolean)

    fun onRemoteQuietClick()

    fun onNvrSettingClick()

    fun onPrivateCloudClick()

    fun onSoundStatusChanged(open: Boolean)

    fun onTalkTransportModeCheck(isFromUser: Boolean)

    fun onModeChanged(mode: Int)

    fun onFlowStatisticClick()

    fun onCaptureClick()

    fun onRecordClick()

    fun onSoundBtnClick()

    fun onAlarmBtnClick()

    fun onPlayBtnClick()

    fun onPrivacyClick()

    fun onPtzClick()

    fun onLightClick()

    fun onMicroscopeClick()

    fun onFishEyeClick()

    fun onPtzClose()

    fun onTalkClick()

    fun onTalkClose()

    fun onTalkRetry()

    fun onPtzDragDirection(direction: Int, isStart: Boolean)

    fun onOperationChange(type: Int)

}
