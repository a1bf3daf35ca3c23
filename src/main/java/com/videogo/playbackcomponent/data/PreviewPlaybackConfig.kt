/*
 * Holds the timeline colour for cloud recordings, blue by default, chosen from two companion
 * constants.
 */
package com.videogo.playbackcomponent.data

class PreviewPlaybackConfig {
    companion object {
        var TIME_LINE_COLOR_BLUE = 1
            private set

        var TIME_LINE_COLOR_ORANGE = 2
            private set
    }

    var cloudColor = TIME_LINE_COLOR_BLUE
}
