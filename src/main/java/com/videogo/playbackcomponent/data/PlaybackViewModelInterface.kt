/*
 * Callbacks that PlaybackStaticInfo invokes on each listener when the matching playback state
 * changes.
 */
package com.videogo.playbackcomponent.data

interface PlaybackViewModelInterface {
    fun onStatusChange()

    fun onRecordChange()

    fun onSoundChange()

    fun onOsdUpdate()

    fun onSpeedChange()

    fun onSupportBackUp()

    fun onHasFullScreen()
}
