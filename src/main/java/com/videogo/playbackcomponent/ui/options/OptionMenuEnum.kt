/*
 * Lists the playback speed and quality choices of an option menu, each carrying the id of the
 * string resource shown for it.
 */
package com.videogo.playbackcomponent.ui.options

import com.videogo.back.R

enum class OptionMenuEnum(var id:Int) {

    PLAY_RATE_0(R.string.playback_component_normal_speed),
    PLAY_RATE_4(R.string.playback_tv_speed_4),
    PLAY_RATE_8(R.string.playback_tv_speed_8),
    PLAY_RATE_16(R.string.playback_tv_speed_16),
    PLAY_RATE_32(R.string.playback_tv_speed_32),
    PLAY_RATE_CLOUD32(R.string.playback_tv_speed_cloud_32),

    QUALITY_HD(R.string.playback_tv_quality_hd),
    QUALITY_BALANCED(R.string.playback_tv_quality_balance),
    ;

}
