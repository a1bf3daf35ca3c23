/*
 * Orders PlayQualityInfo entries by videoLevel from highest to lowest; for example, levels 1 and 3
 * compare as 3 - 1 = 2, so level 3 sorts first.
 */
package com.videogo.liveplay.operation

import com.videogo.playerdata.live.PlayQualityInfo

import java.util.Comparator

internal object VideoLevelDescComparator : Comparator<PlayQualityInfo> {
    override fun compare(first: PlayQualityInfo, second: PlayQualityInfo): Int = second.videoLevel - first.videoLevel
}
