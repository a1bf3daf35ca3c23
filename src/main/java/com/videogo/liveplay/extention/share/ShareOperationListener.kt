package com.videogo.liveplay.extention.share

/**
 * What the share panel asks of the page.
 */
interface ShareOperationListener {
    /**
     * Whether the play window may be dragged up (true) or down.
     */
    fun canDragWindow(up: Boolean): Boolean

    fun onGetMoreClick()
}
