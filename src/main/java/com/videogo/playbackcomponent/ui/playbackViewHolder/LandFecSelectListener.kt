/*
 * Forwards the landscape FEC selection panel's events to the playback view holder: a mode pick
 * goes to changeFecMode, and closing dismisses the holder's dialog.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import com.videogo.liveplay.extention.fec.FecSelectOperationListener

internal class LandFecSelectListener(private val holder: YsPlaybackViewHolder) :
    FecSelectOperationListener {

    /**
     * 选择模式
     * @param placeMode         安装方式
     * @param correctMode       矫正模式
     */
    override fun onFecModeCheck(placeMode: Int, correctMode: Int) {
        holder.changeFecMode(placeMode, correctMode)
    }

    /**
     * 关闭
     */
    override fun onFecSelectClose() {
        // Does nothing when the holder has no dialog.
        holder.landFecDialog?.dismiss()
    }

}
