/*
 * Closes the popup it was built with on any click on the view it is attached to.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.view.View
import android.widget.PopupWindow

/**
 * 点击后关闭弹窗
 */
 class WhyNoRecordClickListener(private val popupWindow: PopupWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        popupWindow.dismiss()
    }
}
