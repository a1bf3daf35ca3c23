/*
 * Implementers receive the full Configuration, orientation included, on each change.
 */
package com.videogo.playbackcomponent.ui.holder

import android.content.res.Configuration

/**
 * 回放各 holder 共同接收的页面事件
 */
interface IPlaybackHolderRelay {
    fun onConfigurationChanged(newConfig: Configuration)
}
