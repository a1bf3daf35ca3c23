package com.videogo.playbackcomponent.data

/**
 * 回放日历（及云录像列表）返回时带回的信息
 */
class PlaybackCalendarStaticInfo {
    /**
     * 选中的播放时间，0 表示未选择
     */
    var playTime: Long = 0

    /**
     * 是否快速回放选中的时间
     */
    var quickPlay: Boolean = false

    /**
     * 是否删除过录像文件，需要重新加载
     */
    var deletedFiles: Boolean = false
}
