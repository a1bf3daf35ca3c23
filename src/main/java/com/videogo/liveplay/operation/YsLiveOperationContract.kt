/*
 * Defines the contract between the live-play operation presenter and its view, on top of the base
 * player operation contract. The presenter accepts user and lifecycle actions such as device
 * selection, PTZ, sharing, encryption, security prompts, window resizing and microscope capture.
 * The view shows operation panels, dialogs, preload covers and results. Several actions run as a
 * pair across the two sides: captureForMicroscope returns through captureMicroscopeFinish,
 * ptzCollect through ptzCollectFinish, and preloadCameraInfo can lead to showPreloadCover.
 */
package com.videogo.liveplay.operation

import android.graphics.Bitmap

import com.videogo.liveplay.item.YsLiveItemContract
import com.videogo.model.v3.configuration.DeviceUpgradeConfig
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayerDataType
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.operation.PlayerOperationContract

interface YsLiveOperationContract {
    /**
     * Typed on the item presenter it coordinates, so the operation layer can reach each player
     * item.
     */
    interface Presenter<IP : PlayerItemContract.ItemPresenter?> :
        PlayerOperationContract.OperationPresenter<IP> {
        /**
         * 选择设备
         *
         * @param deviceSerial 设备序列号
         * @param channelNo    通道号
         */
        fun checkItem(deviceSerial: String, channelNo: Int)

        fun performRemoteQuiet()

        fun onDeviceNetPlaySelect(play: Boolean)

        /**
         * 插件状态改变
         *
         * @param pluginOn 是否开启
         */
        fun pluginStatusChange(pluginOn: Boolean)

        /**
         * 聚焦播放视图
         */
        fun focusPlayView(x: Float, y: Float)

        fun onPipChanged(inPip: Boolean)

        /**
         * Takes the page position and the page size, so the presenter knows which neighbouring
         * pages' cameras to preload covers for.
         */
        fun preloadCameraInfo(currentPage: Int, totalPage: Int, pageSize: Int)

        /**
         * 录制准备完成
         */
        fun onRecordReady(deviceSerial: String, channelNo: Int)

        /**
         * Has the same signature as YsLiveControlAdapter.OnOperationListener.onLinkOperationShow
         * and receives the link button view as the anchor for a hint.
         */
        fun onLinkOperationShow(anchor: android.view.View)

        /**
         * 回到页面
         */
        fun onPageResume()

        /**
         * up gives the drag direction; the Boolean result reports whether the window size changes.
         * The view declares the same method.
         */
        fun checkWindowSizeChange(up: Boolean): Boolean

        fun showTimeLine()

        fun operationViewStatusChanged(show: Boolean)

        /**
         * 开关安全验证提醒 指定时间或永久关闭安全验证
         *
         * @param forever 是否永久关闭
         */
        fun securityCheckNotRemind(forever: Boolean)

        /**
         * 开启设备加密
         */
        fun openDeviceEncrypt()

        /**
         * 设备解密完成 后续收尾工作
         */
        fun onDecryptFinish(deviceSerial: String, channelNo: Int, pwd: String)

        /**
         * 打开网页页面
         *
         * @param url url
         */
        fun openWebViewPage(url: String)

        /**
         * 打开设置页面
         */
        fun openSettingPage()

        /**
         * 打开设备升级页面
         */
        fun openDeviceUpgradePage()

        fun openMultiPlayPage()


        fun onShareDeviceMoreClick()

        fun openShareNotice()

        fun openSharePage(shareType: Int)

        /**
         * 判断是否达到分享条件
         *
         * @return boolean
         */
        fun checkShareDevice(): Boolean

        /**
         * 分享到微信
         */
        fun shareToWx()

        fun shareToFriend()

        fun ptzCollect()

        fun linkClick()

        fun privateCloudClick()

        /**
         * 视窗垂直拖动状态更改
         */
        fun onPlayWindowVerticalDragStatusChange(flag: Int)

        /**
         * 显微镜插件采集
         */
        fun captureForMicroscope()
    }

    /**
     * Typed on both the item view and the operation presenter, so the view can drive player items
     * and call back into the presenter.
     */
    interface View<IV : YsLiveItemContract.View<YsLiveItemContract.Presenter>?, OP : Presenter<YsLiveItemContract.Presenter>?> :
        PlayerOperationContract.OperationView<IV, OP> {

        fun setTitle(title: String)

        /**
         * Refreshes the button showing the given operation, for example one updated through
         * YsLiveControlAdapter.updateOperationInfo.
         */
        fun updateOperationPage(operationInfo: OperationInfo)

        fun initPlayItemAdapter(dataCount: Int)

        fun showOperationView()

        fun hideOperationView()

        fun checkWindowSizeChange(up: Boolean): Boolean

        fun closeOperationView(operationType: OperationType)

        /**
         * left and index pick a cover slot like YsLiveItemAdapter.getPreloadView does. There,
         * index must be below that adapter's MAX_SCREEN.
         */
        fun showPreloadCover(left: Boolean, index: Int, bitmap: Bitmap)

        fun openShareNoticeDialog(content: String, time: String)

        /**
         * deviceSerial may be null, and the channel is passed next to it.
         */
        fun updateValueAddView(visibility: Boolean, deviceSerial: String?, channelNo: Int)

        /**
         * 显示安全验证提示弹窗
         */
        fun showSecurityDialog()

        fun traceEnable(enable: Boolean)

        fun showFecSelectView(operationInfo: OperationInfo)

        fun showDeviceNetTipDialog()

        /**
         * 操作提示弹窗
         */
        fun showLinkHintPopup(anchor: android.view.View)

        fun requestSelect()

        fun playFocusEnable(enable: Boolean)

        fun stopPlayFocus(immediately: Boolean)


        /**
         * flag tells the view whether recording is ready.
         */
        fun onRecordReady(flag: Boolean)

        fun removeShareDeviceView()

        fun showShareDeviceView(deviceSerial: String?, channelNo: Int)

        /**
         * 显微镜插件采集照片回调
         */
        fun captureMicroscopeFinish(success: Boolean, image: Bitmap?)

        fun onPageResume()

        fun locateToPosition(position: Int)

        fun toggleLandPlayBackButton(show: Boolean)

        fun changeUpAndDownFlag(up: Boolean)

        fun onAssistantScreenChanged(changed: Boolean)

        fun showMenuOperationView()

        fun showTalkView(operationInfo: OperationInfo)

        fun showPtzView(playerDataType: PlayerDataType, operationInfo: OperationInfo)

        fun showMicroscopeView()

        fun showWxShareMenuDialog()

        /* 显示多路模式支持升级弹窗*/
        fun showMultiSupportUpView()

        fun showUpdateDialog(config: DeviceUpgradeConfig)

        /**
         * Finishes ptzCollect on the view side, with errorCode next to the success flag.
         */
        fun ptzCollectFinish(success: Boolean, errorCode: Int)
    }
}
