/*
 * Closes the waiting dialog, then uses the camera share info either to open the share detail
 * screen for the holder's device and channel or to show the share menu dialog.
 */
package com.videogo.liveplay.operation

import com.oblatix.xrouter.XRouter
import com.videogo.liveplay.item.YsItemDataHolder
import com.videogo.model.v3.device.CameraShareInfo
import com.videogo.restful.bean.resp.ShareInfo
import com.videogo.xrouter.navigator.ShareNavigator

class YsLiveOperationPresenterShareToWx1 constructor(private val presenter: YsLiveOperationPresenter, private val holder: YsItemDataHolder) : (CameraShareInfo) -> Unit {
    override fun invoke(cameraShareInfo: CameraShareInfo) {
        presenter.operationView.dismissWaitingDialog()
        // The detail screen opens only while weixinShareEndTime is later than
        // System.currentTimeMillis(); an end time equal to now or earlier shows the menu.
        if (cameraShareInfo.weixinShareEndTime - System.currentTimeMillis() > 0) {
            val info: ShareInfo = ShareInfo().apply {
                deviceSerial = holder.deviceSerial
                channelNo = holder.channelNo
            }
            XRouter.getRouter().create(ShareNavigator::class.java)
                .toShareDetailActivity(3, info, null);
        } else {
            presenter.operationView.showWxShareMenuDialog()
        }
    }
}
