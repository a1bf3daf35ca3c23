/*
 * Base playback holder that keeps its root view and ignores configuration changes by default.
 */
package com.videogo.playbackcomponent.ui.holder

import android.content.res.Configuration
import android.view.View

open class YsCommonHolder : IPlaybackHolderRelay {
    internal lateinit var mRootView : View

    override fun onConfigurationChanged(newConfig: Configuration) {

    }
}
