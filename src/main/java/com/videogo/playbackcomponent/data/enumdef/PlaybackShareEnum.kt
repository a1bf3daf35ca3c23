/*
 * Lists the destinations that playback sharing can target.
 */
package com.videogo.playbackcomponent.data.enumdef

enum class PlaybackShareEnum {
    SHARE_OBLATIX,

    /**
     * 分享到其他
     */
    SHARE_OTHER,
}
