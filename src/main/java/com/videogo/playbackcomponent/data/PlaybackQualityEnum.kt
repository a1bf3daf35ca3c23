/*
 * Each constant pairs a stream-type value with a label resource. getValue exposes the stream type.
 * getString resolves the label on each call through the context held by LocalInfo.
 */
package com.videogo.playbackcomponent.data

import com.videogo.back.R
import com.videogo.util.LocalInfo

/**
 * 回放清晰度，value 为取流的码流类型（1 主码流，2 子码流）
 */
enum class PlaybackQualityEnum(private val value: Int, private val nameRes: Int) {
    QUALITY_HD(1, R.string.playback_tv_quality_hd),
    QUALITY_BALANCED(2, R.string.playback_tv_quality_balance);

    fun getValue(): Int = value

    companion object {
        /**
         * 清晰度的显示名称
         */
        @JvmStatic
        fun getString(quality: PlaybackQualityEnum): String =
            LocalInfo.getInstance().context.getString(quality.nameRes)
    }
}
