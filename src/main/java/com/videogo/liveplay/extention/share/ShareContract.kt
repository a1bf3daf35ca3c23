/*
 * Declares the view side of the share feature: receiving a device serial and channel, and a share
 * listener.
 */
package com.videogo.liveplay.extention.share

interface ShareContract {
    interface View {
        fun updateOperationInfo(deviceSerial: String?, channelNo: Int?)

        // 设置监听器
        fun setShareOperationListener(shareOperationListener: ShareOperationListener)
    }
}
