package com.videogo.playbackcomponent.data.share

/**
 * classDescription: 回放分享清晰度
 */
class PlaybackVideoShareData {
    /**
     * 宽
     */
    var width = 0

    /**
     * 高
     */
    var height = 0

    /**
     * 分享路径
     */
    var path = ""
}
