/*
 * Declares a single-method callback asking the implementer to show the playback tips guide.
 */
package com.videogo.liveplay.listener

interface ShowPlaybackTipsListener {
    fun showPlaybackTipsGuide()
}
