/*
 * Clears the shared flag recording that the device network tip was shown, whichever dialog button
 * is pressed.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.content.DialogInterface
import com.videogo.playerdata.cache.PlayDataVariable

/**
 * 设备网络提示 Dialog 的点击事件。
 */
 class NetTipDialogOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {

        // 重置设备网络提示的显示标记
        PlayDataVariable.NET_DEVICETIP_SHOWN.set(false);
    }
}
