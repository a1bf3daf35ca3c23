package com.videogo.playerdata.live

/**
 * 播放质量信息。封装码流类型和视频清晰度等级。
 */
class PlayQualityInfo(
    /** 码流类型 */
    var streamType: Int,
    /** 视频清晰度等级 */
    var videoLevel: Int
)
