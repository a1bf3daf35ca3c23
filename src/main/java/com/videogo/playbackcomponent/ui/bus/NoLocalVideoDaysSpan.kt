/*
 * Clickable text span whose tap asks the given holder to start the cloud service.
 */
package com.videogo.playbackcomponent.ui.bus

import android.text.style.ClickableSpan
import android.view.View

class NoLocalVideoDaysSpan(private val holder: YsPlaybackBusHolder) : ClickableSpan() {

    override fun onClick(widget: View) {
        holder.startCloudService()
    }
}
