/*
 * Resets the holder when the landscape FEC selection dialog closes: drops its dialog reference and
 * hides the FEC view; holder must be assigned first.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.content.DialogInterface

/**
 * 处理全屏时fec選擇結果視圖消失，播放界面應該有的行為
 */
internal class LandFecDismissListener: DialogInterface.OnDismissListener {

    lateinit var holder: YsPlaybackViewHolder


    override fun onDismiss(dialog: DialogInterface) {
        holder.landFecDialog = null
        holder.setFecViewShow(false)
    }

}
